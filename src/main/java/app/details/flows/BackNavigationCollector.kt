package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchBackNavigationCollector() {
    viewModel.backNavigation.collect {
        // The flag is stored before navigating back.
        sharedPref.initialFetch = true
        onBackPressed()
    }
}

/**
 * launchBackNavigationCollector as the coroutine block DetailsActivity starts, `new BackNavigationCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class BackNavigationCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchBackNavigationCollector()
    }
}
