package app.details.flows

import app.coroutine.utils.CoroutineUtils
import app.dialog.ExclusiveOfferDialog
import com.ixmedor.sub.presentation.details.DetailsActivity

class SpecialOfferCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        CoroutineUtils.collect(activity.viewModel.dismissFlow) {
            try {
                // Each emission creates and shows a new dialog. The emitted value itself is
                // unused.
                ExclusiveOfferDialog().apply {
                    selectCallback = DetailsStatusCallback(activity)
                    show(activity.supportFragmentManager, "TAG_SPECIAL_OFFER")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
