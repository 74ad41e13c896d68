/*
 * Wraps a single lookup of one product by id in a cold flow that runs on each collection. It emits
 * Success with the product, or an Error mapped by the source's error handler if the lookup throws.
 */
package app.pricing2

import app.banner.Resource
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ProductFetchCoroutine(
    private val repo: ProductFlowSource,
    private val productId: String,
) {
    /** The form the Java flow sources use, `new ProductFetchCoroutine(this, productId, null)`; the completion slot is unused. */
    constructor(repo: ProductFlowSource, productId: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(repo, productId)

    operator fun invoke(): Flow<Resource<ProductDto>> = flow {
        try {
            val product = repo.billingRepo.getProductById(productId)
            emit(Resource.Success(product))
        } catch (error: Throwable) {
            emit(Resource.Error(repo.errorHandler.handle(error)))
        }
    }
}
