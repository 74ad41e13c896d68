package app.link.flow

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the server's answer to a verified purchase and ends the loading state.
 */
class PurchaseFlowTask(private val viewModel: LinkViewModel) : suspend (Resource<Pair<Purchase, UserData>>) -> Unit {
    override suspend fun invoke(result: Resource<Pair<Purchase, UserData>>) {
        viewModel.commentsCount.value = result
        viewModel.isLoading.value = false
    }
}
