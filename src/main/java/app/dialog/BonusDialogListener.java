package app.dialog;

/**
 * Implemented by the target fragment of DailyBonusDialog and called on Collect, just before the
 * dialog dismisses.
 */
public interface BonusDialogListener {

    void onDailyBonusCollected(DailyBonusDialog dialog);

}
