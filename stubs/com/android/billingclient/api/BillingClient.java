// Stand-in for Google Play Billing's com.android.billingclient.api.BillingClient, in place of the
// Play Store's billing service, which this host lacks.
// It answers UNPAID: connecting succeeds, product details are made from the ids asked for (see
// ProductDetails), and a launched billing flow ends with USER_CANCELED, unless a test called
// BillingTestHook.completeNextPurchase() first: then that flow ends with a PURCHASED purchase of
// its product, whose token the backend replacement validates. Owned purchases are kept for this
// process only (a consumed one is gone). Results reach the listeners on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    private static final List<Purchase> OWNED = Collections.synchronizedList(new ArrayList<>());

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * ready turns true at once, and the other calls never check it. Play Billing answers
     * SERVICE_DISCONNECTED on a client that is not connected. onBillingServiceDisconnected is
     * never called here.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        mainHandler.post(() -> stateListener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getProductType().equals(params.productType)) purchases.add(purchase);
            }
        }
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(ok(), purchases));
    }

    /**
     * The activity, offer token and account id are ignored, and no purchase screen appears; only
     * the first product is bought.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.DEVELOPER_ERROR, "No product to buy.");
        }
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        if (!BillingTestHook.takeCompleteNextPurchase()) {
            mainHandler.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "The purchase was not paid."), null));
            return ok();
        }
        Purchase purchase = new Purchase(context.getPackageName(), product.getProductId(), product.getProductType(),
                "stub-purchase-token:" + product.getProductId() + ":" + UUID.randomUUID());
        OWNED.add(purchase);
        List<Purchase> purchases = Collections.singletonList(purchase);
        mainHandler.post(() -> listener.onPurchasesUpdated(ok(), purchases));
        return ok();
    }

    List<ProductDetails> productDetails(QueryProductDetailsParams params) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            list.add(new ProductDetails(product.productId, product.productType));
        }
        return list;
    }

    BillingResult acknowledge(AcknowledgePurchaseParams params) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledged = true;
                    return ok();
                }
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.");
    }

    BillingResult consume(ConsumeParams params) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    OWNED.remove(purchase);
                    return ok();
                }
            }
        }
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.");
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * build() here checks nothing, while Play Billing's build() throws when pending purchases
         * were not enabled or no listener was set.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Only some of Play Billing's response codes are here; ERROR, BILLING_UNAVAILABLE and others
     * are missing.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
