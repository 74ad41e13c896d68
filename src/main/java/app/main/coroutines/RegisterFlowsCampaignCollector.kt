/*
 * Keeps MainActivity reacting to refresh signals. Each non-null refreshFlow value starts a
 * subscription purchase with a null argument, and nulls are skipped.
 */
package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainActivity

suspend fun MainActivity.registerFlowsCampaignCollector() {
    // collect keeps suspending while the flow is open, so this returns only on completion or
    // cancellation.
    viewModel.refreshFlow.collect { refresh ->
        if (refresh != null) launchSubscriptionPurchase(null)
    }
}

/**
 * registerFlowsCampaignCollector as the coroutine block MainActivity starts, `new RegisterFlowsCampaignCollector(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsCampaignCollector(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.registerFlowsCampaignCollector()
    }
}
