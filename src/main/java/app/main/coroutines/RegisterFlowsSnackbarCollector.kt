package app.main.coroutines

import app.image.showSnackbar
import com.ixmedor.sub.presentation.main.MainActivity

suspend fun MainActivity.registerFlowsSnackbarCollector() {
    viewModel.message.collect { offerState ->
        offerState?.let {
            binding.rootLayout.showSnackbar(it)
        }
    }
}
