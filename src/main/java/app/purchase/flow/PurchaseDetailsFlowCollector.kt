/*
 * Starts the activity's billing flow each time the view model emits product details, skipping null
 * emissions.
 */
package app.purchase.flow

import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend fun PurchaseActivity.collectDetails(
) {
    this@collectDetails.viewModel.productDetails.collect {
        it?.let {
            // Each non-null emission launches its own billing flow, so repeated emissions launch
            // it again.
            this@collectDetails.launchBillingFlow(it)
        }
    }
}

class PurchaseDetailsFlowCollector(private val activity: PurchaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectDetails()
}
