package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainActivity
import util.observeFlow

suspend fun MainActivity.registerFlowsCampaignCollector() {
    observeFlow(viewModel.refreshFlow) { refresh ->
        if (refresh != null) launchSubscriptionPurchase(null)
    }
}
