package app.evrara

import app.image.makeInvisible
import app.image.makeVisible
import kotlinx.coroutines.CoroutineScope

class EvraRaLoadingFlow(private val dialog: EvraRaDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The bar follows each emitted value. binding!! throws if the view is gone.
        dialog.viewModel.loadingFlow.collect { isLoading ->
            if (isLoading) {
                dialog.binding!!.progressBar.makeVisible()
            } else if (!isLoading) {
                dialog.binding!!.progressBar.makeInvisible()
            }
        }
    }
}
