/*
 * Collects the view model's page flow and reacts to purchase results on the details screen. A
 * success carrying a pair passes its first element to the activity's billing service and then
 * shows a success snackbar. An error shows a generic error snackbar, and any other state is
 * ignored.
 */
package app.details.flows

import app.banner.Resource
import app.image.showSnackbar
import com.android.billingclient.api.Purchase
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.details.DetailsActivity

class PurchaseFlowCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        activity.viewModel.pageFlow.collect { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // The pair is the validated purchase and the user data; only the purchase is
                    // used here.
                    val pair = resource.data as Pair<*, *>?
                    if (pair != null) {
                        // If the cast or processPurchase throws, the success snackbar is skipped
                        // and the trace is only printed.
                        try {
                            // A first element that is not a Purchase throws ClassCastException
                            // here.
                            val purchase = pair.first as Purchase
                            activity.billingService.processPurchase(purchase)
                            val msg = activity.getString(R.string.msg_purchase_success)
                            (activity.binding.rootLayout).showSnackbar(msg)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                is Resource.Error -> {
                    // No detail from the error is shown, only the fixed message.
                    val msg = activity.getString(R.string.msg_unexpected_error)
                    (activity.binding.rootLayout).showSnackbar(msg)
                }
                else -> {}
            }
        }
    }
}
