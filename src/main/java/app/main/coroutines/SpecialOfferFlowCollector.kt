/*
 * Shows the exclusive offer dialog each time the special offer flow emits, and gives it a select
 * callback bound to the activity.
 */
package app.main.coroutines

import app.dialog.ExclusiveOfferDialog
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class SpecialOfferFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        activity.viewModel.specialOffer.collectLatest { SpecialOfferDialogCollector(activity).emit(it) }
    }

    private class SpecialOfferDialogCollector(
        private val activity: MainActivity
    ) {

        suspend fun emit(value: Unit) {
            // Failures from creating or showing the dialog are printed and swallowed, so later
            // emissions are still handled.
            try {
                ExclusiveOfferDialog()
                    .apply {
                        selectCallback = SpecialOfferSelectCallback(this@SpecialOfferDialogCollector.activity)
                    }
                    .show(activity.supportFragmentManager, "TAG_SPECIAL_OFFER")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
