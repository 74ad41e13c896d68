/*
 * Forwards the product the user confirmed in a dialog to the activity's billing launch.
 */
package app.details.flows;

import app.dialog.ListenerDialog;
import com.android.billingclient.api.ProductDetails;
import com.ixmedor.sub.presentation.details.DetailsActivity;

public final class DetailsStatusListener implements ListenerDialog.ConfirmListener {
    public final DetailsActivity activity;

    public DetailsStatusListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onConfirm(ProductDetails offerResult) {
        // Does the same thing as DetailsStatusCallback, but is reached through the confirm
        // interface.
        DetailsActivity.launchBillingFlow(activity, offerResult);
    }
}
