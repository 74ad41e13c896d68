/*
 * Builds the list of premium offers shown to the user as a cold flow that emits once per
 * collection. It pairs backend product records with store offer details by list position, so both
 * lists are arranged in matching order first. For each pair it works out prices, a discount label,
 * selection and purchased flags. A failure at any step emits a single Error instead of a list.
 */
package app.pricing2

import android.util.Log
import app.banner.Resource
import app.pricing.CurrencyFormatter
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.PremiumProductData
import app.pricing.PriceCalculator
import com.android.billingclient.api.ProductDetails as OfferResult
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PremiumProductCoroutine(
    private val factory: PriceFormatterFactory,
) {
    operator fun invoke(): Flow<Resource<List<PremiumProductData>>> = flow {
        try {
            val offerList = ArrayList<OfferResult>()
            val productList = ArrayList<ProductDto>()

            // The fixed id's product goes first so that it lines up with the single in-app offer
            // added at index 0 further down.
            val product =
                factory.billingRepo.getProductById("com.ixmedor.get_sub.subscribe01")
            productList.add(product)

            val otherProduct =
                factory.billingRepo.getAllProducts().sortedBy { it.price }
            productList.addAll(otherProduct)

            val offers1 =
                MyApplication.inAppProducts.filter { it.productId == "com.ixmedor.get_sub.subscribe01" }
            val offers2 = MyApplication.subsProducts
                .filter { it.productType == "subs" }
                .sortedBy { it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.priceAmountMicros }

            // Without an in-app offer for the fixed id, its product is removed so that every later
            // product still meets the offer at the same index.
            if (offers1.isNotEmpty()) offerList.add(offers1[0]) else productList.removeAt(0)
            offerList.addAll(offers2)

            val results = ArrayList<PremiumProductData>()

            // The loop runs over the offers, so productList needs at least as many entries; a
            // shorter list throws, and the catch turns that into an Error.
            offerList.forEachIndexed { index, offer ->
                val fullCost = factory.priceFormatter.calcCoinsForPrice(productList[index].price, offer)
                val cost = PriceCalculator.getPriceValue(offer)
                val currencyCode = PriceCalculator.getCurrencyCode(offer)

                // This one value sets both isSelected and isMostPopular.
                val isSelected =
                    productList[index].productId ==
                            factory.sharedPref.getString("MOST_POPULAR_PREMIUM_PACK")

                val isYearlyOffer =
                    productList[index].productId ==
                            "com.ixmedor.get_sub.subscribe01"

                // A missing tag falls back to "save"; any other stored value switches to the
                // percentage-off calculation below.
                val discountType =
                    factory.sharedPref.getString("PREMIUM_PACK_DISCOUNT_TAG") ?: "save"

                val discount =
                    if (discountType == "save") {
                        "${
                            PriceCalculator.computeDiscountPercent(
                                fullCost,
                                cost,
                                productList[index].productId
                            )
                        }%"
                    } else {
                        // With cost 63 and fullCost 100, off is 37, and the step below lowers it
                        // to 35.
                        var off = 100 - ((cost * 100) / fullCost)

                        // round down to a multiple of 5
                        if (off % 5 != 0) {
                            off -= off % 5
                        }

                        "$off%"
                    }

                // The purchased state comes from a local flag keyed by the product id, not from
                // the store offer.
                val isPremiumEnabled =
                    factory.localRepo.checkRemoteFlag(productList[index].productId)

                results.add(
                    PremiumProductData(
                        title = productList[index].title,
                        subTitle = "$currencyCode $cost" +
                                PriceCalculator.getPeriodLabel(offer),
                        bonusCoins =
                            factory.priceFormatter.getBonusCoinsLabel(offer),
                        currencyCode = currencyCode,
                        currencySymbol = CurrencyFormatter.format(currencyCode),
                        discount = discount,
                        discountTag = discountType,
                        mainPrice = fullCost.toString(),
                        discountPrice = cost.toString(),
                        isSelected = isSelected,
                        productDetails = offer,
                        isMostPopular = isSelected,
                        isHotDeal = isYearlyOffer,
                        isPurchased = isPremiumEnabled
                    )
                )
            }

            // This is emitted only after every offer has been mapped, so a failure part-way
            // through never yields a partial list.
            emit(Resource.Success(results))
        } catch (e: Throwable) {
            Log.d("abc", "invoke: ${e.localizedMessage}")
            // Any Throwable, whether from the repositories, the formatters or an index error, is
            // logged and then emitted as an Error mapped by the error handler.
            emit(Resource.Error(factory.errorHandler.handle(e)))
        }
    }
}
