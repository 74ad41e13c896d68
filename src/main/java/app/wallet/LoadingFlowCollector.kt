/*
 * Shows the progress bar each time the loading flow emits true and hides it with makeGone on
 * false. The class exposes this as a function taking a CoroutineScope, which it ignores.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import app.image.makeGone
import app.image.makeVisible
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectLoading() {
    viewModel.isLoadingLive.collect { isLoading ->
        if (isLoading)
            binding.progressBar.makeVisible()
        else
            binding.progressBar.makeGone()
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectLoading for the activity.
 */
class LoadingFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectLoading()
}
