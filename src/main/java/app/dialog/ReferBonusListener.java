package app.dialog;

/**
 * Implemented by the target fragment of ReferBonusDialog and called on Collect, just before the
 * dialog dismisses.
 */
public interface ReferBonusListener {

    void onReferBonusAction(ReferBonusDialog dialog);

}
