package app.link.flow

import app.banner.Resource
import app.image.showSnackbar
import com.android.billingclient.api.Purchase
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Handles purchase results and user feedback.
 */
class PurchaseFlowCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectPurchases()

    /**
     * Collects purchase results from the ViewModel.
     * Handles success, error, and loading states.
     */
    suspend fun collectPurchases() {
        val viewModel = activity.viewModel

        viewModel.purchaseState.collect { result ->
            when (result) {
                is Resource.Loading -> {
                    // Nothing to do while loading
                }
                is Resource.Success -> {
                    // Stats are shown before the purchase is processed, so they update even if
                    // processing below throws.
                    result.data?.let { (purchase, userData) ->
                        // Update UI with new user stats
                        LinkActivity.showUserStats(activity, userData)

                        // Hand the purchase to the billing service
                        try {
                            // The success snackbar appears only if this call returns normally. If
                            // it throws, the error is only printed, no message is shown, and
                            // collection goes on.
                            activity.billingService.processPurchase(purchase)
                            activity.binding.rootLayout.showSnackbar(
                                activity.getString(R.string.msg_purchase_success)
                            )
                        } catch (e: Exception) {
                            // Print the error and go on
                            e.printStackTrace()
                        }
                    }
                }
                is Resource.Error -> {
                    // The error's detail is not used; every failure shows the same generic
                    // message.
                    activity.showError(
                        activity.getString(R.string.msg_unexpected_error)
                    )
                }
            }
        }
    }
}
