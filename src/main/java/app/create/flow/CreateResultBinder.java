package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;
import app.dialog.ListenerDialog;
import com.android.billingclient.api.ProductDetails;

/**
 * Confirm callback that hands the chosen product to CreateActivity.launchPurchase along with its
 * activity.
 */
public final class CreateResultBinder implements ListenerDialog.ConfirmListener {
    public final CreateActivity activity;

    @Override
    public final void onConfirm(ProductDetails offerResult) {
        CreateActivity.onOfferResult(this.activity, offerResult);
    }

    public CreateResultBinder(CreateActivity createActivity) {
        this.activity = createActivity;
    }
}
