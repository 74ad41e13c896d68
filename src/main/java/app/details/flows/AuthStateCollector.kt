package app.details.flows

import app.banner.Resource
import app.image.showToast
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchAuthStateCollector() {
    viewModel.authState.collect { state ->
        when (state) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // Same key as the prefs flag collector writes. Set it before navigating back.
                sharedPref.putBoolean("_is_fetch_campaigns_and_user_info_", true)
                onBackPressed()
            }
            is Resource.Error -> {
                // An error without a message shows no toast and stays here.
                state.message?.let {
                    showToast(it)
                }
            }
        }
    }
}
