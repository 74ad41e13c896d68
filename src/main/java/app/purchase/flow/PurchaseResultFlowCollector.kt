/*
 * Handles purchase results. On success it shows the user's coins, passes the purchase to the
 * billing service and announces success. On error it shows a generic error message.
 */
package app.purchase.flow

import app.banner.Resource
import app.image.showSnackbar
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.purchase.PurchaseActivity
import kotlinx.coroutines.CoroutineScope

suspend  fun PurchaseActivity.collectResult() {
    viewModel.result.collect { result ->
        when (result) {
            is Resource.Loading -> {
                // Nothing to do while loading.
            }
            is Resource.Success -> {
                // The data splits into purchase and user. A Success with null data does nothing,
                // and instantDataShown is not set.
                result.data?.let { (purchase, user) ->
                    try {
                        binding.textTitle.setText(user.coins.toString())
                        billingService.processPurchase(purchase)
                        binding.rootLayout.showSnackbar(
                            getString(R.string.msg_purchase_success)
                        )
                    } catch (e: Exception) {
                        // Failures here are only logged, so collection continues and
                        // instantDataShown is still set below.
                        e.printStackTrace()
                    }
                    instantDataShown = true
                }
            }
            is Resource.Error -> {
                binding.rootLayout.showSnackbar(
                    getString(R.string.msg_unexpected_error)
                )
            }

        }
    }
}

class PurchaseResultFlowCollector(private val activity: PurchaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectResult()
}
