package app.details.flows

import app.coroutine.utils.CoroutineUtils
import app.dialog.PremiumPackDialog
import com.ixmedor.sub.presentation.details.DetailsActivity

class LifetimeOfferCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        CoroutineUtils.collect(activity.viewModel.lifetimeOfferFlow) {
            // Each emission shows a new dialog. Failures from show are printed, and collection
            // continues.
            try {
                PremiumPackDialog().apply {
                    confirmListener = DetailsStatusListener(activity)
                    show(activity.supportFragmentManager, "TAG_LIFETIME_DIALOG")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
