/*
 * Picker listener for the wallet screen that keeps the picked item's position on the activity and
 * shows its text on the picker button.
 */
package app.wallet;

import app.binding.PremiumDialogBinding;
import app.dialog.ListenerDialog;
import com.google.android.material.button.MaterialButton;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlanSelectionListener implements ListenerDialog.ActionListener {
    public final WalletActivity activity;

    public PlanSelectionListener(WalletActivity activity) {
        this.activity = activity;
    }

    /**
     * No extra action is taken; only picks matter.
     */
    @Override public void onAction() {}
    @Override
    public void onItemPicked(int position, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        WalletActivity activity = this.activity;
        activity.pendingCount = position;
        PremiumDialogBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) binding.pickerButton).setText(value);
    }
}
