/*
 * Collector that stores each product-id set in mutableSkus, with no change to loading or to any
 * other state.
 */
package purchaseflow

import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel

/**
 * Publishes the stored product ids the purchase screen builds its billing service from.
 */
class LocalFlowCollector(private val viewModel: PurchaseViewModel) : suspend (ProductSkusData) -> Unit {
    /** The form the Java callers use, `new LocalFlowCollector(viewModel, null)`; the completion slot is unused. */
    constructor(viewModel: PurchaseViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    override suspend fun invoke(result: ProductSkusData) {
        // Each new set replaces the previous one, so only the latest is kept.
        viewModel.mutableSkus.value = result
    }
}
