/*
 * A cold flow that builds the request from the purchase, sends it, stores the returned user data
 * locally and then emits the purchase and the user data together. Any failure emits one Error
 * instead.
 */
package app.pricing2

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest
import com.ixmedor.sub.domain.entities.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Validates a subscription purchase with the backend, as PurchaseValidateCoroutine does for
 * products.
 */
class PurchaseUpdateCoroutine(
    private val purchase: Purchase,
    private val source: PurchaseUpdateFlowSource,
) {
    /** The form the Java flow sources use, `new PurchaseUpdateCoroutine(purchase, this, null)`; the completion slot is unused. */
    constructor(purchase: Purchase, source: PurchaseUpdateFlowSource, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(purchase, source)

    operator fun invoke(): Flow<Resource<Pair<Purchase, UserData>>> = flow {
        try {
            // Only the first product id of the purchase is sent, so a purchase holding several
            // products is validated as its first one.
            val request = SubscriptionPurchaseRequest(
                true,
                purchase.packageName,
                purchase.products[0],
                purchase.purchaseToken
            )
            val userData = source.billingRepo.purchaseSubscription(request)
            // Saved before the emit, so the local copy is already updated when collectors receive
            // Success; a failed save ends in the catch, so Success needs both steps to finish.
            source.localRepo.saveUserData(userData)
            emit(Resource.Success(purchase to userData))
        } catch (error: Throwable) {
            emit(Resource.Error(source.errorHandler.handle(error)))
        }
    }
}
