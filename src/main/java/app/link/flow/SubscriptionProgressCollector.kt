/*
 * Mirrors isLoadingState onto the progress bar, showing it while true and hiding it while false.
 * Invoking the object ignores its scope and suspends in collectLatest for as long as the flow
 * runs.
 */
package app.link.flow

import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SubscriptionProgressCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.isLoadingState.collectLatest { loading ->
            if (loading) {
                activity.binding.progressBar.makeVisible()
            } else {
                activity.binding.progressBar.makeInvisible()
            }
        }
    }
}
