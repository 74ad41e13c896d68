/*
 * Closes the daily bonus dialog once it reports completion: onComplete hands the shared PromoState
 * listener a null transaction id with type "daily", then dismisses the dialog.
 */
package app.dialogs;

import app.dialog.DailyBonusDialog;
import app.dialog.ListenerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DailyRewardClick implements ListenerDialog.CompleteListener {
    public final PromoState owner;
    public final DailyBonusDialog dialog;

    public DailyRewardClick(PromoState owner, DailyBonusDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        PromoState.ActionListener actionListener = owner.listener;
        if (actionListener != null) {
            actionListener.onAction(null, "daily");
            this.dialog.dismiss();
            return;
        }
        // With no listener set, this throws UninitializedPropertyAccessException naming mListener,
        // so the dialog stays open and the throw below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mListener");
        throw null;
    }
}
