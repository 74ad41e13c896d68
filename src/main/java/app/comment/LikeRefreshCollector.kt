/*
 * Calls refresh on the like view model for every emission of the main view model's dialog flow;
 * the Unit payload carries nothing.
 */
package app.comment

import kotlinx.coroutines.flow.collectLatest

class LikeRefreshCollector(private val fragment: LikeFragment) {
    suspend operator fun invoke() {
        fragment.mainViewModel.dialogFlow.collectLatest(LikeRefreshTrigger(fragment)::invoke)
    }

    class LikeRefreshTrigger(private val fragment: LikeFragment) {
        suspend operator fun invoke(u: Unit) {
            fragment.likeViewModel.refresh()
        }
    }
}
