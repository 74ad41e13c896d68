/*
 * Each dismiss flow emission shows an exclusive offer dialog whose select callback is a
 * DetailsStatusCallback for the activity. Failures to show it are printed, and collection
 * continues.
 */
package app.details.flows

import app.dialog.ExclusiveOfferDialog
import com.ixmedor.sub.presentation.details.DetailsActivity

class SpecialOfferCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        // The emitted value is not read; only the fact that an emission happened matters.
        activity.viewModel.dismissFlow.collect {
            try {
                ExclusiveOfferDialog().apply {
                    selectCallback = DetailsStatusCallback(this@SpecialOfferCoroutine.activity)
                    show(this@SpecialOfferCoroutine.activity.supportFragmentManager, "TAG_SPECIAL_OFFER")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
