/*
 * Builds the one-entry list that BillingClient.launchBillingFlow takes, from a single
 * ProductDetails.
 */
package app.pricing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.Collections;
import java.util.List;

/**
 * The billing-flow entries that buy one product: a subscription is bought through its first
 * offer, a one-time product needs no offer token.
 */
public final class PurchaseParamsFactory {

    private PurchaseParamsFactory() {
    }

    public static List<BillingFlowParams.ProductDetailsParams> create(ProductDetails productDetails) {
        BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
        builder.setProductDetails(productDetails);
        // Null for a one-time product, so the branch below is skipped and no offer token is set.
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers != null && !offers.isEmpty()) {
            builder.setOfferToken(offers.get(0).getOfferToken());
        }
        // The returned list is immutable and always holds exactly one entry.
        return Collections.singletonList(builder.build());
    }
}
