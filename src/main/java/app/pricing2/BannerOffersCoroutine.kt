/*
 * The flow is cold, so each collection fetches the banner products again. For each loaded store
 * product it finds the first server product with the same id and builds the labels from the
 * server's currency, quantity and price together with the store's details. The list keeps the
 * order of MyApplication.inAppProducts.
 */
package app.pricing2

import app.banner.Resource
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.domain.entities.BannerData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The offers of the promotion banners: the server's banner products (every currency), each joined
 * to its store product and priced by PriceLabelFormatter. Products whose store product is not
 * loaded are left out, since they cannot be bought. Emits one Success, or one Error for any failure.
 */
class BannerOffersCoroutine(private val repository: PriceLabelFormatter) {

    operator fun invoke(): Flow<Resource<List<BannerData>>> = flow {
        try {
            // A suspending fetch; a throw here or anywhere in the mapping below goes to the catch,
            // so a partial list is never emitted.
            val bannerProducts = repository.billingRepo.getProducts()
            // Driven by the store products, so a server product with no store counterpart is
            // dropped too; when two server products share an id, the first one is used.
            val offers = MyApplication.inAppProducts.mapNotNull { details ->
                val dto = bannerProducts.firstOrNull { it.productId == details.productId } ?: return@mapNotNull null
                BannerData(
                    PriceLabelFormatter.discountPercentText(repository, dto.currency, dto.quantity, dto.price),
                    // Any stored value other than exactly "MORE", including none, yields "OFF".
                    if (repository.sharedPref.getString("SHOW_TAG_IN_PURCHASE") == "MORE") "MORE" else "OFF",
                    PriceLabelFormatter.discountSavedValue(repository, dto.currency, dto.price),
                    dto.quantity,
                    PriceLabelFormatter.priceTimesQuantityText(repository, dto, details),
                    PriceLabelFormatter.priceText(repository, dto, details),
                    dto,
                    details,
                    dto.currency,
                    dto.offerDuration
                )
            }
            emit(Resource.Success(offers))
        } catch (t: Throwable) {
            // The error handler turns the throwable into the error shown; nothing is retried.
            emit(Resource.Error(repository.errorHandler.mapError(t)))
        }
    }
}
