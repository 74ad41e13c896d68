/*
 * Builds a cold flow that, when collected, reads the store products cached on the application,
 * asks the billing repository for the server's packs and pairs each pack with the store product of
 * the same id. The price text comes from the store and the discount label from
 * ProductLabelBuilder.
 */
package products

import app.banner.Resource
import app.pricing2.ProductLabelBuilder
import com.android.billingclient.api.ProductDetails
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.domain.entities.BoostData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The boost packs (view, subscribe, like and comment currencies) the server sells, each joined to
 * its store product. Packs whose store product is not loaded are left out, since they cannot be
 * bought. Emits one Success, or one Error for any failure.
 */
class ProductFetchCoroutine(
    private val repository: ProductLabelBuilder,
    private val isOffer: Boolean,
    private val showInBanner: Boolean
) {
    /** The form BoostViewModel uses, `new ProductFetchCoroutine(repository, false, false, null)`; the completion slot is unused. */
    constructor(repository: ProductLabelBuilder, isOffer: Boolean, showInBanner: Boolean, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(repository, isOffer, showInBanner)

    /**
     * Nothing runs until the flow is collected, and each collection repeats the whole lookup.
     */
    operator fun invoke(): Flow<Resource<List<BoostData>>> = flow {
        try {
            // A null cache is treated as empty, which then leaves every pack out.
            val storeProducts = MyApplication.inAppProducts.orEmpty().filterIsInstance<ProductDetails>()
            val boosts = repository.billingRepo.syncSubscriptionStatus(isOffer, showInBanner).mapNotNull { dto ->
                val details = storeProducts.firstOrNull { it.productId == dto.productId } ?: return@mapNotNull null
                BoostData(
                    dto.productId, dto.currency, dto.quantity,
                    details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
                    ProductLabelBuilder.discountLabel(repository, dto), dto.title, details
                )
            }
            emit(Resource.Success(boosts))
        } catch (t: Throwable) {
            // The failure is mapped before it is emitted, so collectors see the mapped error and
            // never the raw exception.
            emit(Resource.Error(repository.errorHandler.mapError(t)))
        }
    }
}
