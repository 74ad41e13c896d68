/*
 * Each time the view model's lifetime offer flow emits, a premium pack dialog is shown with a
 * DetailsStatusListener bound to the activity as its confirm handler. Any failure while building
 * or showing it is printed, and collection goes on.
 */
package app.details.flows

import app.dialog.PremiumPackDialog
import com.ixmedor.sub.presentation.details.DetailsActivity

class LifetimeOfferCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        // The emitted value is ignored, and this call suspends for as long as the flow keeps
        // emitting.
        activity.viewModel.lifetimeOfferFlow.collect {
            try {
                PremiumPackDialog().apply {
                    confirmListener = DetailsStatusListener(this@LifetimeOfferCoroutine.activity)
                    show(this@LifetimeOfferCoroutine.activity.supportFragmentManager, "TAG_LIFETIME_DIALOG")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
