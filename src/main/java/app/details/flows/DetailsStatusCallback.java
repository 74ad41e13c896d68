/*
 * Forwards the product the user chose in a selection dialog to the activity's billing launch.
 */
package app.details.flows;

import app.dialog.ListenerDialog;
import com.android.billingclient.api.ProductDetails;
import com.ixmedor.sub.presentation.details.DetailsActivity;

public final class DetailsStatusCallback implements ListenerDialog.SelectCallback {
    public final DetailsActivity activity;

    public DetailsStatusCallback(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    @Override
    public final void onChoose(ProductDetails offerResult) {
        // The activity and the chosen product details are passed straight to the static billing
        // helper.
        DetailsActivity.launchBillingFlow(activity, offerResult);
    }
}
