package app.details.flows

import app.boost.ViewModelUtils
import app.coroutines.utils.CoroutineUtils
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchPrefsFlagCollector() {
    CoroutineUtils.collect(viewModel.prefsFlag) {
        // The auth success path writes this same key, so keep both in sync.
        ViewModelUtils.putBoolean(sharedPrefs.preferences, "_is_fetch_campaigns_and_user_info_", true)
        onBackPressed()
    }
}
