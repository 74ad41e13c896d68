package purchaseflow

import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel

/**
 * Publishes the stored product ids the purchase screen builds its billing service from.
 */
class LocalFlowCollector(private val viewModel: PurchaseViewModel) : suspend (ProductSkusData) -> Unit {
    override suspend fun invoke(result: ProductSkusData) {
        viewModel.mutableSkus.value = result
    }
}
