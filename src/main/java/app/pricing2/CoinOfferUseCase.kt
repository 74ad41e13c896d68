/*
 * Builds a list of coin offers by pairing each entry in MyApplication.inAppProducts with the first
 * active product of the same productId returned by billingRepo.syncPurchases(true, null). For each
 * match, it computes a total of quantity × multiplier, which feeds the price line and four metric
 * labels. A stored SHOW_TAG_IN_PURCHASE preference picks the tag. The work runs on Dispatchers.IO.
 * It emits one Resource: Success with the list, or Error with the mapped throwable.
 */
package app.pricing2

import app.banner.Resource
import app.prefs.SharedPrefs as SharedPref
import app.repository.BillingApi as BillingRepo
import app.repository.ErrorMapper as ErrorHandler
import com.ixmedor.sub.MyApplication
import com.ixmedor.sub.domain.entities.CoinOfferData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CoinOfferUseCase  @Inject constructor(
    private val billingRepo: BillingRepo,
    private val sharedPref: SharedPref,
    private val errorHandler: ErrorHandler

) {
    operator fun invoke() : Flow<Resource<List<CoinOfferData>>> = flow{
        try {
            val coinData = mutableListOf<CoinOfferData>()
            val activeProducts = billingRepo.syncPurchases(true, null)
            // Output order follows inAppProducts, and any product with no active match is left
            // out.
            MyApplication.inAppProducts.forEach { product ->
                try {
                    val hasProduct = activeProducts.filter {it.productId==product.productId}

                    if(hasProduct.isNotEmpty()){
                        // For example, quantity 10 and multiplier 5 give "50 % " followed by the
                        // price.
                        val tt = "${hasProduct[0].quantity*hasProduct[0].multiplier} % ${hasProduct[0].price}"

                        // The tag is "MORE" only for an exact stored "MORE". Any other value,
                        // including none, gives "OFF".
                        val tt1 =  if(sharedPref.getString("SHOW_TAG_IN_PURCHASE") =="MORE") "MORE" else "OFF"
                        val ll1 = "${hasProduct[0].quantity*hasProduct[0].multiplier} ${MetricConversionService.VIEWS}"
                        val ll2 = "${hasProduct[0].quantity*hasProduct[0].multiplier} ${MetricConversionService.LIKES}"
                        val ll3 = "${hasProduct[0].quantity*hasProduct[0].multiplier} ${MetricConversionService.SUBS}"
                        val ll4 = "${hasProduct[0].quantity*hasProduct[0].multiplier} ${MetricConversionService.COMMENTS}"
                        // The comments label is passed fourth and the subs label fifth.
                        coinData.add( CoinOfferData(tt, ll1,ll2, ll4, ll3, tt1, hasProduct[0], product))
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // A failure here drops only this product; the loop goes on.
                    e.printStackTrace()
                }
            }
            emit(Resource.Success<List<CoinOfferData>>(coinData))
        }catch (t: Throwable){
            // Any throwable from the sync or the loop replaces the whole list with a single Error.
            emit(Resource.Error(errorHandler.handle(t)))
        }

    }.flowOn(Dispatchers.IO)
}
