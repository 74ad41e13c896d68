/*
 * Selection callback that forwards the chosen ProductDetails, together with its activity, to the
 * static CreateActivity.onOfferResult; it keeps no other state.
 */
package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;
import app.dialog.ListenerDialog;
import com.android.billingclient.api.ProductDetails;

public final class ProductResultBinder implements ListenerDialog.SelectCallback {
    public final CreateActivity activity;

    @Override
    public final void onChoose(ProductDetails offerResult) {
        CreateActivity.onOfferResult(this.activity, offerResult);
    }

    public ProductResultBinder(CreateActivity createActivity) {
        this.activity = createActivity;
    }
}
