package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainActivity

suspend fun MainActivity.registerFlowsCampaignCollector() {
    viewModel.refreshFlow.collect { refresh ->
        if (refresh != null) launchSubscriptionPurchase(null)
    }
}
