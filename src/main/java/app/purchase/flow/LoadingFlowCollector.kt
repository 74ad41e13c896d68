package app.purchase.flow

import app.coroutines.CoroutineUtils
import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.purchase.PurchaseActivity

suspend fun PurchaseActivity.collectLoading(
) {
    CoroutineUtils.collectFlow(this@collectLoading.viewModel.loading) {
        // Every emission sets the bar's visibility; false hides it.
        binding.progressBar.apply {
            if (it) makeVisible() else makeInvisible()
        }
    }
}
