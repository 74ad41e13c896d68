/*
 * Reads each non-null errorMessageState value as product, subscription and consumable SKU lists.
 * It builds a BillingService from them, sets the activity as its consumePurchase, and stores it as
 * the activity's billingService. Null values are skipped.
 */
package app.link.flow

import billing.BillingService
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ProductSkusCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.errorMessageState.collectLatest { skus ->
            if (skus != null) {
                // A failure here is only printed, so any earlier billingService stays in place.
                try {
                    val billingService = BillingService(activity, skus.productsSkus,
                        skus.subscriptionSkus, skus.productConsumableSkus)
                    billingService.consumePurchase = activity
                    activity.billingService = billingService
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
