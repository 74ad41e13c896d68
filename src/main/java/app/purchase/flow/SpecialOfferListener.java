/*
 * Holds the purchase screen and passes the chosen ProductDetails, unchanged, to its static billing
 * launcher.
 */
package app.purchase.flow;

import com.android.billingclient.api.ProductDetails;
import com.ixmedor.sub.presentation.purchase.PurchaseActivity;

import app.dialog.ListenerDialog;

/**
 * Special-offer callback of the purchase screen: the product picked in the dialog is bought.
 */
public final class SpecialOfferListener implements ListenerDialog.SelectCallback {
    public final PurchaseActivity activity;

    public SpecialOfferListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoose(ProductDetails value) {
        PurchaseActivity.launchBillingFlow(activity, value);
    }
}
