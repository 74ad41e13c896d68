package app.pricing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SavePurchasedCoroutine(
    private val source: ProductsFlowSource,
    private val productIds: List<String>,
) {
    /**
     * The products are saved when the flow is collected; it emits nothing, and exceptions reach
     * the collector directly.
     */
    operator fun invoke(): Flow<Unit> = flow {
        source.localRepo.mapProducts(productIds)
    }
}
