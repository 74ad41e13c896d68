/*
 * Reads the loaded store products once, then fetches the server's coin packs and keeps the
 * server's order. A null store list counts as empty, so every pack is dropped and an empty Success
 * is emitted.
 */
package app.pricing2

import app.banner.Resource
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.domain.entities.CoinData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The coin packs the server sells, each joined to its store product and labelled with its coins,
 * its discount and what the coins buy. Packs whose store product is not loaded are left out, since
 * they cannot be bought. Emits one Success, or one Error for any failure.
 */
class CoinInvokeContinuation(
    private val repository: CombinedLabelFormatter,
) {
    operator fun invoke(): Flow<Resource<List<CoinData>>> = flow {
        try {
            val storeProducts = MyApplication.inAppProducts.orEmpty()
            val coins = repository.billingRepo.syncPurchases(false, false).mapNotNull { dto ->
                val details = storeProducts.firstOrNull { it.productId == dto.productId } ?: return@mapNotNull null
                // Example: quantity 500 with multiplier 2 gives 1000 credits, labelled "1,000
                // Coins"; the grouping separator follows the default locale.
                val credits = dto.quantity * dto.multiplier
                // The price is the store's formatted one-time price, or empty when the product has
                // no one-time offer.
                CoinData(
                    dto.productId, dto.quantity,
                    details.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
                    CombinedLabelFormatter.percentTagText(repository, credits, dto.price),
                    "%,d Coins".format(credits),
                    CombinedLabelFormatter.subsAndViewsText(repository, credits), details
                )
            }
            emit(Resource.Success(coins))
        } catch (t: Throwable) {
            emit(Resource.Error(repository.errorHandler.mapError(t)))
        }
    }
}
