/*
 * Forwards the product chosen in the special offer dialog to the activity's purchase launch,
 * rejecting a null product first.
 */
package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;

import app.dialog.ListenerDialog;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

/**
 * Special-offer callback — hands the picked ProductDetails off to
 * {@link CreateActivity#launchPurchase}.
 */
public final class SpecialOfferListener implements ListenerDialog.ValueCallback {

    public final CreateActivity activity;

    public SpecialOfferListener(CreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(ProductDetails offerResult) {
        Intrinsics.checkNotNullParameter(offerResult, "productDetails");
        // A static call with the activity passed explicitly, so the purchase runs against the
        // activity this listener was built with.
        CreateActivity.launchPurchase(activity, offerResult);
    }
}
