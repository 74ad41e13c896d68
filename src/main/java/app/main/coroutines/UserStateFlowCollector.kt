/*
 * Starts a purchase for every billing ProductDetails that the view model emits on its offer
 * results flow.
 */
package app.main.coroutines

import com.android.billingclient.api.ProductDetails as OfferResult
import com.ixmedor.sub.presentation.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

class UserStateFlowCollector(
    private val activity: MainActivity
) {

    suspend fun collect() {
        activity.viewModel.offerResults.collectLatest { UserStateCollector(activity).emit(it) }
    }

    private class UserStateCollector(
        private val activity: MainActivity
    ) {

        /**
         * Each value goes straight to the activity's purchase flow with no check here.
         */
        suspend fun emit(value: OfferResult) {
            activity.launchPurchaseFlow(value)
        }
    }
}
