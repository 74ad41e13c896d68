package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchBackNavigationCollector() {
    viewModel.backNavigation.collect {
        // The flag is stored before navigating back.
        sharedPref.initialFetch = true
        onBackPressed()
    }
}
