/*
 * Collects the view model's auth state on the details activity: a success stores a true
 * preferences flag and navigates back, an error shows its message as a toast, and loading does
 * nothing. AuthStateCollector wraps this as a suspend function of a coroutine scope whose invoke
 * only runs the collection, which returns only when the flow completes.
 */
package app.details.flows

import app.boost.ViewModelUtils
import app.banner.Resource
import app.prefs.SharedPrefs
import app.image.showToast
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchAuthStateCollector() {
    viewModel.authState.collect { state ->
        when (state) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                ViewModelUtils.putBoolean(sharedPrefs.preferences, "_is_fetch_campaigns_and_user_info_", true)
                onBackPressed()
            }
            is Resource.Error -> {
                // An error whose message is null shows no toast.
                state.message?.let {
                    showToast(it)
                }
            }
        }
    }
}

/** The activity's sharedPref. */
private val DetailsActivity.sharedPrefs: SharedPrefs get() = sharedPref

/**
 * launchAuthStateCollector as the coroutine block DetailsActivity starts, `new AuthStateCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class AuthStateCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchAuthStateCollector()
    }
}
