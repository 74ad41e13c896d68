/*
 * Starts the billing purchase once the premium dialog has loaded its plans. It passes the
 * activity, the account id from the dialog's preferences and the plan list to the activity's
 * billing service, and ignores dismissal.
 */
package app.wallet;

import billing.BillingService;
import app.premium.PremiumDialogFragment;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import com.android.billingclient.api.BillingFlowParams;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PurchaseResultListener implements PremiumDialogFragment.Callback {
    public final WalletActivity activity;
    public final PremiumDialogFragment purchaseModel;

    public PurchaseResultListener(WalletActivity activity, PremiumDialogFragment purchaseModel) {
        this.activity = activity;
        this.purchaseModel = purchaseModel;
    }

    @Override public void onDialogDismissed() {}
    @Override
    public void onPlansLoaded(List<BillingFlowParams.ProductDetailsParams> plans) {
        WalletActivity activity = this.activity;
        int defaultMode = WalletActivity.defaultMode;
        activity.getClass();
        // A null plan list means no purchase is started.
        if (plans != null) {
            WalletActivity activity2 = this.activity;
            PremiumDialogFragment premiumDialogFragment = this.purchaseModel;
            BillingService billingService = activity2.billingManager;
            // billingManager must be built before plans arrive, or this throws.
            if (billingService == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                throw null;
            }
            String accountId = premiumDialogFragment.getPreferences().getAccountId();
            // An absent account id is sent as an empty string rather than null.
            if (accountId == null) {
                accountId = "";
            }
            billingService.launchBillingFlow(activity2, accountId, plans);
        }
    }
}
