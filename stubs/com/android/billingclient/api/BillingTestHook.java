// Test hook of the Google Play Billing stand-in (no counterpart in the real library): a test's own
// call that makes the next launched billing flow end with a PURCHASED purchase instead of
// USER_CANCELED. Nothing in the app calls it.
package com.android.billingclient.api;

public final class BillingTestHook {
    private static boolean completeNextPurchase;

    private BillingTestHook() {
    }

    public static synchronized void completeNextPurchase() {
        completeNextPurchase = true;
    }

    /**
     * Reading clears the flag, so two calls still complete only one flow.
     */
    static synchronized boolean takeCompleteNextPurchase() {
        boolean complete = completeNextPurchase;
        completeNextPurchase = false;
        return complete;
    }
}
