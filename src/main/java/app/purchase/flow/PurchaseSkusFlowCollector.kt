/*
 * Builds a new billing service from each non-null SKU set the view model emits and registers the
 * activity as its consume-purchase handler.
 */
package app.purchase.flow

import billing.BillingService
import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend fun PurchaseActivity.collectSkus(
) {
    viewModel.skus.collect {
        it?.let {
            try{
                val skusList = it.productsSkus
                val consumables = it.productConsumableSkus
                val subscriptions = it.subscriptionSkus

                // Each emission replaces the activity's billingService, so later calls such as
                // processPurchase use the latest SKU lists.
                billingService = BillingService(
                    this,
                    skusList,
                    subscriptions,
                    consumables
                )
                billingService.consumePurchase = this

            }catch (e: Exception){
                // If building fails, the exception is only logged and billingService keeps
                // whatever value it had before.
                e.printStackTrace()
            }
        }
    }
}

class PurchaseSkusFlowCollector(private val activity: PurchaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectSkus()
}
