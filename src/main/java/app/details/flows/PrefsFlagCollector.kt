package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchPrefsFlagCollector() {
    viewModel.prefsFlag.collect {
        // The auth success path writes this same key, so keep both in sync.
        sharedPref.putBoolean("_is_fetch_campaigns_and_user_info_", true)
        onBackPressed()
    }
}
