/*
 * Builds a billing service from each successful product-SKU emission and installs it on the
 * activity, with the activity as its listener. Loading and error results are ignored, and so is a
 * success whose data is null. A later success replaces the previous service.
 */
package app.details.flows

import billing.BillingService
import app.banner.Resource
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.presentation.details.DetailsActivity
import kotlinx.coroutines.flow.collectLatest

internal class PurchaseSkusCollector(
    private val activity: DetailsActivity
) {
    suspend operator fun invoke() {
        activity.viewModel.productCountFlow.collectLatest(
            SkusDataCollector(activity)::emit
        )
    }

    private class SkusDataCollector(
        private val activity: DetailsActivity
    ) {
        suspend fun emit(r: Resource<ProductSkusData>) {
            if (r is Resource.Success) {
                r.data?.let(::emit)
            } else if (r is Resource.Loading || r is Resource.Error) {
                // loading or error
            }
        }

        private fun emit(data: ProductSkusData) {
            try {
                // If construction throws, the error is printed and any earlier service stays in
                // place.
                activity.billingService = BillingService(
                    activity,
                    data.productsSkus,
                    data.subscriptionSkus,
                    data.productConsumableSkus
                ).apply {
                    // The listener is set before the assignment, so the activity only ever holds a
                    // service already wired to itself.
                    listener = activity
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
