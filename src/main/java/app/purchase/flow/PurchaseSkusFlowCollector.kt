package app.purchase.flow

import app.billing.service.BillingService
import app.coroutines.CoroutineUtils
import com.ixmedor.sub.presentation.purchase.PurchaseActivity

suspend fun PurchaseActivity.collectSkus(
) {
    CoroutineUtils.collectFlow(viewModel.skus) {
        it?.let {
            try{
                val skusList = it.productsSkus
                val consumables = it.productConsumableSkus
                val subscriptions = it.subscriptionSkus

                // Each non-null emission replaces billingService with a new instance.
                billingService = BillingService(
                    this,
                    skusList,
                    subscriptions,
                    consumables
                )
                billingService.consumePurchase = this

            }catch (e: Exception){
                // Caught here so a failed setup does not end collection of later emissions.
                e.printStackTrace()
            }
        }
    }
}
