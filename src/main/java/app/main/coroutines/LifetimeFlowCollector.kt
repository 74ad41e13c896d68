/*
 * Opens the premium pack dialog for each lifetime event. When the user confirms an offer, it hands
 * that billing ProductDetails to the activity to start the purchase.
 */
package app.main.coroutines

import com.android.billingclient.api.ProductDetails as OfferResult
import app.dialog.ListenerDialog
import app.dialog.PremiumPackDialog
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class LifetimeFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        activity.viewModel.lifetimeEvents.collectLatest { LifetimeDialogCollector(activity).emit(it) }
    }

    private class LifetimeDialogCollector(
        private val activity: MainActivity
    ) {

        suspend fun emit(value: Unit) {
            // Any exception while building or showing the dialog is printed and dropped, so
            // collection keeps running.
            try {
                PremiumPackDialog()
                    .apply {
                        // The listener keeps the activity so that a confirmed offer can go
                        // straight to its purchase flow.
                        confirmListener = LifetimeDialogListener(this@LifetimeDialogCollector.activity)
                    }
                    .show(activity.supportFragmentManager, "TAG_LIFETIME_DIALOG")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        class LifetimeDialogListener( private val activity: MainActivity) : ListenerDialog.ConfirmListener {

            override fun onConfirm(offer: OfferResult) {
                activity.launchPurchaseFlow(offer)
            }
        }
    }

}
