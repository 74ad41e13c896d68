/*
 * Shows the progress indicator while the view model's loading flag is true and hides it when
 * false, for every emission until the flow stops.
 */
package app.purchase.flow

import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend fun PurchaseActivity.collectLoading(
) {
    this@collectLoading.viewModel.loading.collect {
        binding.progressIndicator.apply {
            // Visibility always follows the latest flag, so a true followed by a false leaves the
            // indicator invisible.
            if (it) makeVisible() else makeInvisible()
        }
    }
}

class LoadingFlowCollector(private val activity: PurchaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectLoading()
}
