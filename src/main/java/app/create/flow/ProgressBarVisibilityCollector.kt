package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity
import app.image.makeGone
import app.image.makeVisible

/**
 * Manage progress bar visibility while data loading
 * */
fun CreateActivity.ProgressBarVisibilityCollector(it: Boolean) {
    // Only the latest value counts; overlapping loads are not tracked.
    binding.progressBar.run { if (it) makeVisible() else makeGone() }
}
