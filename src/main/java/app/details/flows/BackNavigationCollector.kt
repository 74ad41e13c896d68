package app.details.flows

import app.coroutines.utils.CoroutineUtils
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchBackNavigationCollector() {
    CoroutineUtils.collect(viewModel.backNavigation) {
        // The flag is stored before navigating back.
        sharedPrefs.initialFetch = true
        onBackPressed()
    }
}
