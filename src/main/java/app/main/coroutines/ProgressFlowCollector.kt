/*
 * Mirrors the view model's progress state onto the activity's progress bar.
 */
package app.main.coroutines

import app.image.makeInvisible
import app.image.makeVisible
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class ProgressFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        activity.viewModel.progressState.collectLatest { ProgressBarCollector(activity).emit(it) }
    }

    private class ProgressBarCollector(
        private val activity: MainActivity
    ) {

        /**
         * True makes the bar visible and false makes it invisible; because of collectLatest, only
         * the newest state matters.
         */
        suspend fun emit(value: Boolean) {
            val context = activity
            if (value) context.binding.progressBar.makeVisible()
            else context.binding.progressBar.makeInvisible()
        }
    }
}
