/*
 * Consumes the wallet's verified-purchase state. On success it rebinds the balance views from the
 * returned user data before passing the purchase to the billing manager; on error it shows a
 * generic text.
 */
package walletui

import kotlinx.coroutines.CoroutineScope
import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.wallet.WalletActivity

/**
 * Shows the server's answer to a verified purchase: the new balances first, then the purchase is
 * acknowledged or consumed. Any failure shows only the generic message.
 */
suspend fun WalletActivity.collectPurchases() {
    viewModel.selectedAmountLive.collect { state ->
        when (state) {
            is Resource.Success -> state.data?.let { (purchase, userData) ->
                WalletActivity.bindUserData(this, userData)
                try {
                    // If this throws, the success message is skipped, but the balances bound above
                    // stay updated.
                    billingManager.processPurchase(purchase)
                    showMessage(getString(R.string.msg_purchase_success))
                } catch (e: Exception) {
                    // The exception is only logged, so the user sees no message in this case.
                    e.printStackTrace()
                }
            }
            is Resource.Error -> showMessage(getString(R.string.msg_unexpected_error))
            else -> {}
        }
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectPurchases for the activity.
 */
class PurchaseFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectPurchases()
}
