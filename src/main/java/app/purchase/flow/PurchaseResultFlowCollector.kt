package app.purchase.flow

import app.banner.Resource
import app.coroutines.CoroutineUtils
import app.image.showSnackbar
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.purchase.PurchaseActivity

suspend  fun PurchaseActivity.collectResult() {
    CoroutineUtils.collectFlow(viewModel.result) { result ->
        when (result) {
            is Resource.Loading -> {
                // Nothing to do while loading.
            }
            is Resource.Success -> {
                // A Success with null data is ignored entirely.
                result.data?.let { (purchase, user) ->
                    try {
                        // A failure in any step skips the rest, so the success snackbar appears
                        // only when all succeed.
                        binding.textTitle.setText(user.coins.toString())
                        billingService.processPurchase(purchase)
                        binding.rootLayout.showSnackbar(
                            getString(R.string.msg_purchase_success)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Set even when the steps above failed.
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
