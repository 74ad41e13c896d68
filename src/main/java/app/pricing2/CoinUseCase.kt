/*
 * Builds a list of coin packs by matching each entry of MyApplication.inAppProducts against the
 * active products from billingRepo.syncPurchases(coin = false, sub = false). Only the first match
 * per productId is used. The work runs on Dispatchers.IO and emits exactly one Resource: Success
 * with the list, or Error from errorHandler.
 */
package app.pricing2

import app.banner.Resource
import app.repository.BillingApi as BillingRepo
import app.repository.ErrorMapper as ErrorHandler
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.domain.entities.CoinData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CoinUseCase  @Inject constructor(
    private val billingRepo: BillingRepo,
    private val errorHandler: ErrorHandler
) {
    operator fun invoke() : Flow<Resource<List<CoinData>>> = flow{
        try {
            val coinData = mutableListOf<CoinData>()
            val activeProducts = billingRepo.syncPurchases(coin = false, sub = false)

            // return@forEach skips products with no active match, like continue, so the list
            // follows inAppProducts order.
            MyApplication.inAppProducts.forEach { product ->
                val hasProduct = activeProducts.filter { it.productId==product.productId }.let { list ->
                    if (list.isNotEmpty()) list else return@forEach
                }
                try {
                    // For quantity 100, this yields "100% " plus the price, "100 Coins", and the
                    // SUBS and VIEWS labels joined by "  | ".
                    coinData.add(
                        CoinData(
                        hasProduct[0].productId, hasProduct[0].quantity, product.title,
                        "${hasProduct[0].quantity}% ${hasProduct[0].price}",
                            "${hasProduct[0].quantity} Coins",
                            "${hasProduct[0].quantity} ${MetricConversionService.SUBS}  | ${hasProduct[0].quantity} ${MetricConversionService.VIEWS}",
                        product))
                }catch (e: IndexOutOfBoundsException) {
                    // An index failure drops only this product.
                    e.printStackTrace()
                }

            }
            emit(Resource.Success<List<CoinData>>(coinData))
        }catch (t: Throwable){
            // An error thrown before emit discards any partial list.
            emit(Resource.Error(errorHandler.handle(t)))
        }

    }.flowOn(Dispatchers.IO)

}
