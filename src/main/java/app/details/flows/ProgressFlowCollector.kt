package app.details.flows

import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchProgressFlowCollector() {
    // Each emission sets visibility directly, so the latest value decides.
    viewModel.progress.collect { progress ->
        if (progress) binding.progressBar.makeVisible()
        else binding.progressBar.makeInvisible()
    }
}

/**
 * launchProgressFlowCollector as the coroutine block DetailsActivity starts, `new ProgressFlowCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class ProgressFlowCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchProgressFlowCollector()
    }
}
