/*
 * Builds a new billingService from the three SKU lists of a non-null skus value and makes the
 * activity its callback; a null value does nothing.
 */
package app.create.flow

import billing.BillingService
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.presentation.create.CreateActivity

/**
 *
 * Initialize the billing service with product skus
 *
 */
fun CreateActivity.ProductSkusCollector(skus: ProductSkusData?) {
    skus?.let {
        try {
            billingService = BillingService(
                this,
                it.productsSkus,
                it.subscriptionSkus,
                it.productConsumableSkus
            ).apply {
                // The qualified this names the activity, not the BillingService.
                callback = this@ProductSkusCollector
            }
        } catch (e: java.lang.Exception) {
            // If construction throws, billingService keeps its old value.
            e.printStackTrace()
        }

    }
}
