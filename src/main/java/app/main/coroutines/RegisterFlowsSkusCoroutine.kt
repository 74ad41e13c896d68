/*
 * Each Success from the view model's loadingFlow builds a BillingService from three SKU lists. The
 * activity is made its listener, and the service is stored on the activity. Loading, Error and
 * null payloads are ignored.
 */
package app.main.coroutines

import app.banner.Resource
import billing.BillingService
import com.ixmedor.sub.presentation.main.MainActivity

internal suspend fun registerFlowsSkus(activity: MainActivity) {
    activity.viewModel.loadingFlow.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let {
                try {
                    // A later Success replaces the stored service. If the constructor throws,
                    // nothing is assigned and the previous service stays.
                    val billingService = BillingService(activity, it.productsSkus, it.subscriptionSkus, it.productConsumableSkus)
                    billingService.listener = activity
                    activity.billingService = billingService
                }
                catch (e: Exception) { e.printStackTrace() }
            }; is Resource.Error -> Unit }
    }
}

/**
 * registerFlowsSkus as the coroutine block MainActivity starts, `new RegisterFlowsSkusCoroutine(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsSkusCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        registerFlowsSkus(activity)
    }
}
