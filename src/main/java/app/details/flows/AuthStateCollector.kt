package app.details.flows

import app.banner.Resource
import app.boost.ViewModelUtils
import app.coroutines.utils.CoroutineUtils
import app.image.showToast
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchAuthStateCollector() {
    CoroutineUtils.collect(viewModel.authState) { state ->
        when (state) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // Same key as the prefs flag collector writes. Set it before navigating back.
                ViewModelUtils.putBoolean(sharedPrefs.preferences, "_is_fetch_campaigns_and_user_info_", true)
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
