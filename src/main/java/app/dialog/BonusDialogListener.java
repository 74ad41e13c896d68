package app.dialog;

/**
 * Implemented by the fragment component; BaseDialogFragment hands it the DailyBonusDialog to inject.
 */
public interface BonusDialogListener {

    void onDailyBonusCollected(DailyBonusDialog dialog);

}
