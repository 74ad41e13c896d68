package app.main.coroutines

import app.banner.Resource
import app.billing.service.BillingService
import com.ixmedor.sub.presentation.main.MainActivity
import coroutines.CoroutineUtils

internal suspend fun registerFlowsSkus(activity: MainActivity) {
    CoroutineUtils.collectFlow(activity.viewModel.loadingFlow) { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let {
                try {
                    // Every successful emission builds a new service that replaces the activity's
                    // one. If construction throws, the previous service stays.
                    val billingService = BillingService(activity, it.productsSkus, it.subscriptionSkus, it.productConsumableSkus)
                    billingService.listener = activity
                    activity.billingService = billingService
                }
                catch (e: Exception) { e.printStackTrace() }
            }; is Resource.Error -> Unit }
    }
}
