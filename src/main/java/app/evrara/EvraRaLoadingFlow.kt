/*
 * Mirrors the view model's loading flow onto the progress bar: visible while true, invisible when
 * false; binding must be non-null.
 */
package app.evrara

import app.image.makeInvisible
import app.image.makeVisible

class EvraRaLoadingFlow(private val dialog: EvraRaDialog) {
    suspend fun collect() {
        dialog.viewModel.loadingFlow.collect { isLoading ->
            if (isLoading) {
                dialog.binding!!.progressBar.makeVisible()
            } else if (!isLoading) {
                dialog.binding!!.progressBar.makeInvisible()
            }
        }
    }
}
