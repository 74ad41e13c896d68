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
