package app.details.flows

import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchProgressFlowCollector() {
    // Each emission sets visibility directly, so the latest value decides.
    viewModel.progress.collect { progress ->
        if (progress) binding.progressBar.makeVisible()
        else binding.progressBar.makeInvisible()
    }
}
