package app.subscribe.flows

import com.ixmedor.sub.presentation.subscribe.SubscribeFragment
import e5.CoroutineUtils.collect

class ReloadRequestCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        // Every reload request starts a new campaign fetch, whatever value it carries.
        collect(fragment.mainViewModel.reloadRequests) {
            fragment.subscribeViewModel.fetchCampaign()
        }
    }
}
