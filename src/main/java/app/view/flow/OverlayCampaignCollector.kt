package app.view.flow

import app.banner.Resource
import app.image.openMainReordered
import com.ixmedor.sub.presentation.view.ViewFragment.showCampaign
import com.ixmedor.sub.presentation.view.ViewFragment.showError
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
