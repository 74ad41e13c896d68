package app.dialog;

/**
 * Implemented by the fragment component; ViewComponentFragment hands it the ReferBonusDialog to
 * inject.
 */
public interface ReferBonusListener {

    void onReferBonusAction(ReferBonusDialog dialog);

}
