/*
 * Closes a referral bonus dialog on completion by passing the bound transaction's id with type
 * "refer" to the PromoState listener, then dismissing the dialog. The transaction is fixed at
 * construction, so each referral dialog needs its own instance.
 */
package app.dialogs;

import app.dialog.ListenerDialog;
import app.dialog.ReferBonusDialog;

import com.ixmedor.sub.domain.entities.TransactionData;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralClick implements ListenerDialog.CompleteListener {
    public final PromoState owner;
    public final TransactionData transaction;
    public final ReferBonusDialog dialog;

    public ReferralClick(PromoState owner, TransactionData transaction, ReferBonusDialog dialog) {
        this.owner = owner;
        this.transaction = transaction;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete() {
        PromoState.ActionListener actionListener = owner.listener;
        if (actionListener != null) {
            actionListener.onAction(this.transaction.getId(), "refer");
            this.dialog.dismiss();
            return;
        }
        // Without a listener the dialog is left open and UninitializedPropertyAccessException is
        // thrown for mListener.
        Intrinsics.throwUninitializedPropertyAccessException("mListener");
        throw null;
    }
}
