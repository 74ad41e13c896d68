/*
 * Each validation result, including an Error, is stored in mutableResult before mutableLoading is
 * set to false, so the result is in place when loading ends.
 */
package purchaseflow

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel

/**
 * Publishes the server's answer to a purchase the screen sent for validation and ends the loading
 * state.
 */
class PurchaseObserveCollector(private val viewModel: PurchaseViewModel) : suspend (Resource<Pair<Purchase, UserData>>) -> Unit {
    override suspend fun invoke(result: Resource<Pair<Purchase, UserData>>) {
        viewModel.mutableResult.value = result
        viewModel.mutableLoading.value = false
    }
}
