package app.details.flows

import app.coroutines.utils.CoroutineUtils
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchDetailsItemCollector() {
    // Each emitted item starts its own billing flow.
    CoroutineUtils.collect(viewModel.detailsItems) { detailsItem ->
        launchBillingFlow(detailsItem)
    }
}
