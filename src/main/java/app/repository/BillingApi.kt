package app.repository

import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData

/** Product catalog + purchases. Failures come as ApiException or NetworkException. */
interface BillingApi {

    /**
     * The products shown in banners, of every currency.
     */
    suspend fun getProducts(): List<ProductDto>

    suspend fun getProductById(productId: String): ProductDto

    /** The subscription products. */
    suspend fun getAllProducts(): List<ProductDto>

    /** Sends a subscription purchase to the backend. */
    suspend fun purchaseSubscription(data: SubscriptionPurchaseRequest): UserData

    /** Sends a product purchase to the backend. */
    suspend fun purchaseProduct(data: ProductPurchaseRequest): UserData

    /**
     * The boost packs (views, likes, subscribers, comments), filtered by the offer and banner flags.
     */
    suspend fun syncSubscriptionStatus(aBoolean: Boolean, aBoolean1: Boolean): List<ProductDto>
    /**
     * The coin packs; takes boxed flags, so null leaves that filter out.
     */
    suspend fun syncPurchases(coin: Boolean?, sub: Boolean?): List<ProductDto>

    /** The transactions not claimed yet. */
    suspend fun refreshPurchases(): List<TransactionData>

    /** Claims a bonus. */
    suspend fun claimBonus(data: BonusClaimRequest): UserData
}
