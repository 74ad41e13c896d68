package app.dialog;

/** Hilt base of DailyBonusDialog: BaseDialogFragment injects it through BonusDialogListener. */
public abstract class BaseBonusDialog extends BaseDialogFragment {
}
