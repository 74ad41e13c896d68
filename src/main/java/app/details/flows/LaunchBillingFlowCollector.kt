/*
 * Sends the given product details into the view model's toast channel, suspending until the
 * channel accepts them.
 */
package app.details.flows

import com.android.billingclient.api.ProductDetails as OfferResult
import com.ixmedor.sub.presentation.details.DetailsViewModel

internal class LaunchBillingFlowCollector(
    private val viewModel: DetailsViewModel,
    private val params: OfferResult
) {
    suspend operator fun invoke() {
        viewModel.toastChannel.send(params)
    }
}
