package app.view.flow

import app.banner.Resource
import app.image.openMainReordered
import com.ixmedor.sub.presentation.view.ViewFragment

suspend fun ViewFragment.OverlayCampaignCollector() {
	viewModel.campaignFlow
		.collect { state ->
			when (state) {
				is Resource.Loading -> Unit
				is Resource.Success -> applyCampaign(state.data)
				is Resource.Error   -> {
					// A failed campaign load shows the error, then leaves this screen for main.
					showError(state.error)
					requireActivity().openMainReordered()
				}
			}
		}
}

/**
 * ViewFragment.OverlayCampaignCollector as the coroutine block the Watch tab starts, `new OverlayCampaignCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class OverlayCampaignCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.OverlayCampaignCollector()
    }
}
