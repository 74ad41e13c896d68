package app.main.coroutines

import app.banner.Resource
import billing.BillingService
import com.ixmedor.sub.presentation.main.MainActivity

internal suspend fun registerFlowsSkus(activity: MainActivity) {
    activity.viewModel.loadingFlow.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let {
                try {
                    // Every successful emission builds a new service that replaces the activity's
                    // one. If construction throws, the previous service stays.
                    val billingService = BillingService(activity, it.productsSkus, it.subscriptionSkus, it.productConsumableSkus)
                    billingService.callback = activity
                    activity.billingService = billingService
                }
                catch (e: Exception) { e.printStackTrace() }
            }; is Resource.Error -> Unit }
    }
}
