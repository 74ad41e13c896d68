package app.dialog;

/**
 * Implemented by the fragment component; BaseBonusDialog hands it the DailyBonusDialog to inject.
 */
public interface BonusDialogListener {

    void onDailyBonusCollected(DailyBonusDialog dialog);

}
