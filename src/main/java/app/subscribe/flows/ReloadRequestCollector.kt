/*
 * Each reloadRequests emission, whatever its value, starts a new fetchCampaign call on
 * subscribeViewModel.
 */
package app.subscribe.flows

import com.ixmedor.sub.presentation.subscribe.SubscribeFragment

class ReloadRequestCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.mainViewModel.reloadRequests.collect {
            fragment.subscribeViewModel.fetchCampaign()
        }
    }
}
