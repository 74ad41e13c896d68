package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity
import app.boost.ViewModelUtils
import app.prefs.SharedPrefs

suspend fun DetailsActivity.launchPrefsFlagCollector() {
    viewModel.prefsFlag.collect {
        // The auth success path writes this same key, so keep both in sync.
        ViewModelUtils.putBoolean(sharedPrefs.preferences, "_is_fetch_campaigns_and_user_info_", true)
        onBackPressed()
    }
}

/** The activity's sharedPref. */
private val DetailsActivity.sharedPrefs: SharedPrefs get() = sharedPref

/**
 * launchPrefsFlagCollector as the coroutine block DetailsActivity starts, `new PrefsFlagCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class PrefsFlagCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchPrefsFlagCollector()
    }
}
