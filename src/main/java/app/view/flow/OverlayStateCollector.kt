package app.view.flow

import app.banner.Resource
import app.image.openMainReordered
import app.image.showToast
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.view.ViewFragment

suspend fun ViewFragment.OverlayStateCollector() {
	viewModel.overlayState
		.collect { state ->
			when (state) {
				is Resource.Loading -> Unit

				is Resource.Success -> {
					showRewardedCoins(state.data)
					// Signed-in users stay on this screen after the reward is shown; only
					// signed-out users are sent back to main.
					if (!sharedPref.isSignedIn()) requireActivity().openMainReordered()
				}

				is Resource.Error -> {
					context?.showToast(getString(R.string.msg_unexpected_error))
					requireActivity().openMainReordered()
				}
			}
		}
}

/**
 * ViewFragment.OverlayStateCollector as the coroutine block the Watch tab starts, `new OverlayStateCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class OverlayStateCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.OverlayStateCollector()
    }
}
