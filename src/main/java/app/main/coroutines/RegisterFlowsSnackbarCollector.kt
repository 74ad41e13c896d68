package app.main.coroutines

import app.image.showSnackbar
import com.ixmedor.sub.presentation.main.MainActivity
import util.observeFlow

suspend fun MainActivity.registerFlowsSnackbarCollector() {
    observeFlow(viewModel.specialOfferState) { offerState ->
        offerState?.let {
            binding.rootLayout.showSnackbar(it)
        }
    }
}
