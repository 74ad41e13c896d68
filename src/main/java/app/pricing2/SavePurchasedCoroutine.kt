package app.pricing2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SavePurchasedCoroutine(
    private val source: ProductsFlowSource,
    private val productIds: List<String>,
) {
    /** The form the Java flow sources use, `new SavePurchasedCoroutine(this, products, null)`; the completion slot is unused. */
    constructor(source: ProductsFlowSource, productIds: List<String>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(source, productIds)

    /**
     * Returns no flow, so exceptions reach the caller directly.
     */
    suspend operator fun invoke() {
        source.localRepo.mapProducts(productIds)
    }

    /**
     * invoke as a flow for the products flow source: the products are saved when it is collected,
     * it emits nothing, and exceptions reach the collector.
     */
    fun asFlow(): Flow<Unit> = flow { invoke() }
}
