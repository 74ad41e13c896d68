/*
 * Sends a completed purchase to the billing repository for validation and stores the returned user
 * data locally. It then emits the purchase paired with that data. Any failure is emitted as a
 * mapped Error instead.
 */
package app.pricing2

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest
import com.ixmedor.sub.domain.entities.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PurchaseValidateCoroutine(
    private val purchase: Purchase,
    private val source: PurchaseFlowSource,
) {
    /** The form the Java flow sources use, `new PurchaseValidateCoroutine(purchase, this, null)`; the completion slot is unused. */
    constructor(purchase: Purchase, source: PurchaseFlowSource, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(purchase, source)

    operator fun invoke(): Flow<Resource<Pair<Purchase, UserData>>> = flow {
        try {
            val request = ProductPurchaseRequest(
                purchase.packageName,
                purchase.skus[0],
                purchase.purchaseToken
            )
            val userData = source.billingRepo.purchaseProduct(request)
            // The data is saved before emitting, so a collector that sees Success already has it
            // stored locally.
            source.localRepo.saveUserData(userData)
            emit(Resource.Success(purchase to userData))
        } catch (error: Throwable) {
            emit(Resource.Error(source.errorHandler.handle(error)))
        }
    }
}
