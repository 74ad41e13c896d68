/*
 * Forwards each loading flag from the like view model into the main view model's premium state for
 * as long as the flow is collected.
 */
package app.comment

import kotlinx.coroutines.flow.collectLatest

class LikeLoadingCollector(private val fragment:LikeFragment){
    suspend operator fun invoke() {
        fragment.likeViewModel.loadingFlow.collectLatest(LikeLoadingUpdater(fragment)::invoke)
    }
    class LikeLoadingUpdater(private val fragment:LikeFragment){
        suspend operator fun invoke(u:Boolean) {
            fragment.mainViewModel.setPremiumState(u)
        }
    }
}
