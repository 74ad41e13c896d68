package api

import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.data.remote.dto.response.TransactionResponse
import com.ixmedor.sub.data.remote.dto.response.UserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Several methods share one path and differ only in which query filters they send.
 */
interface BillingApi {

    @GET("billing/v3/managed-products/")
    suspend fun getProductsByType(
        @Query("type") type: String
    ): Response<List<ProductDto>>

    @GET("billing/v3/managed-products/item/")
    suspend fun getProduct(
        @Query("product_id") productId: String
    ): Response<ProductDto>

    /**
     * Repeated "currency" parameters each add their own pair, so four currency values always go
     * out together.
     */
    @GET("billing/v3/managed-products/")
    suspend fun getProductsByCurrencies(
        @Query("currency") currency1: Int,
        @Query("currency") currency2: Int,
        @Query("currency") currency3: Int,
        @Query("currency") currency4: Int,
        @Query("is_offer") isOffer: Boolean,
        @Query("show_in_banner") isShowInBanner: Boolean
    ): Response<List<ProductDto>>

    /**
     * Same as above but with five currency values; the offer filter is not sent here.
     */
    @GET("billing/v3/managed-products/")
    suspend fun getBannerProducts(
        @Query("currency") currency1: Int,
        @Query("currency") currency2: Int,
        @Query("currency") currency3: Int,
        @Query("currency") currency4: Int,
        @Query("currency") currency5: Int,
        @Query("show_in_banner") isShowInBanner: Boolean
    ): Response<List<ProductDto>>

    /**
     * Boxed flags: a null value leaves that filter out of the query, while primitive flags
     * elsewhere always send true or false.
     */
    @GET("billing/v3/managed-products/")
    suspend fun getOfferProducts(
        @Query("currency") currency: Int,
        @Query("is_offer") isOffer: Boolean?,
        @Query("show_in_banner") isShowInBanner: Boolean?
    ): Response<List<ProductDto>>

    @POST("billing/v3/purchase/")
    suspend fun purchaseProduct(
        @Body purchaseRequest: ProductPurchaseRequest
    ): Response<UserResponse>

    @POST("billing/v3/subscribe/")
    suspend fun subscribe(
        @Body request: SubscriptionPurchaseRequest
    ): Response<UserResponse>

    /**
     * The claimed flag is primitive, so it is always sent and cannot be left out of this call.
     */
    @GET("billing/v3/transactions/")
    suspend fun getTransactions(
        @Query("claimed") isClaimed: Boolean
    ): Response<List<TransactionResponse>>

    @POST("billing/v3/claim-bonus/")
    suspend fun claimBonus(
        @Body request: BonusClaimRequest
    ): Response<UserResponse>
}
