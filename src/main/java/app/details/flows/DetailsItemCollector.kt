package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchDetailsItemCollector() {
    // Each emitted item starts its own billing flow.
    viewModel.detailsItems.collect { detailsItem ->
        DetailsActivity.launchBillingFlow(this, detailsItem)
    }
}

/**
 * launchDetailsItemCollector as the coroutine block DetailsActivity starts, `new DetailsItemCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class DetailsItemCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchDetailsItemCollector()
    }
}
