/*
 * Passes the product details to the view model by sending them on restartChannel.
 */
package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel
import com.android.billingclient.api.ProductDetails as k_2

suspend fun k_2.launchBillingFlowCoroutine(viewModel: MainViewModel) {
    viewModel.restartChannel.send(this)
}
