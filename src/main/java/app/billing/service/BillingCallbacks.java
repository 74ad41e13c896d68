/*
 * Defines the callback a screen implements to receive billing results: product details per product
 * type, unacknowledged purchases, already-owned products, a pending state, errors and messages.
 * Each default method carries a name the service calls and forwards to one abstract method, so an
 * implementer overrides only the six abstract ones and gets both sets of names.
 */
package app.billing.service;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Results of billing.BillingService, reported to the screen that set itself as its callback.
 */
public interface BillingCallbacks {
    /** Product details of one type ("inapp" or "subs") as queried for the service's SKUs. */
    void onProductsLoaded(String productType, List<ProductDetails> products);

    /** A purchased product that is not acknowledged yet; the screen validates it, then processes it. */
    void onPurchaseCompleted(Purchase purchase);

    /** A product the user already owns (acknowledged earlier). */
    void onPurchasedProductAdded(String productId);

    void onPurchasePending();

    void onBillingError(String message);

    void showMessage(String message);

    /** The names billing.BillingService reports under. */
    default void onProductDetails(String productType, List<ProductDetails> products) {
        onProductsLoaded(productType, products);
    }

    default void onUnacknowledgedPurchase(Purchase purchase) {
        onPurchaseCompleted(purchase);
    }

    default void onPurchaseRestored(String productId) {
        onPurchasedProductAdded(productId);
    }

    default void onPending() {
        onPurchasePending();
    }

    default void onError(String message) {
        onBillingError(message);
    }

    /**
     * onSuccess forwards to showMessage, so success texts and other messages reach the screen
     * through one method.
     */
    default void onSuccess(String message) {
        showMessage(message);
    }
}
