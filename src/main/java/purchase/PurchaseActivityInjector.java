/*
 * Single-method contract through which the activity component injects PurchaseActivity's fields.
 */
package purchase;

import com.ixmedor.sub.presentation.purchase.PurchaseActivity;

/**
 * Implemented by the activity component; PurchaseActivity's Hilt base casts the component to this
 * type to inject the activity.
 */
public interface PurchaseActivityInjector {
    void injectPurchaseActivity(PurchaseActivity activity);
}
