package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchDetailsItemCollector() {
    // Each emitted item starts its own billing flow.
    viewModel.detailsItems.collect { detailsItem ->
        DetailsActivity.launchBillingFlow(this, detailsItem)
    }
}
