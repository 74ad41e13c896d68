/*
 * Implements BillingRepo by forwarding each call to BillingApi through the inherited apiRequest
 * wrapper. Purchase, subscription and bonus-claim calls turn the response into UserData with
 * toUserData. Product fetches return the DTOs unchanged, and the transaction fetch copies each
 * item into a TransactionData.
 */
package app.repo

import api.BillingApi
import app.banner.SafeApiRequest
import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData
import app.domain.BillingRepo
import app.mapper.toUserData

/**
 * Keeps no state beyond api, so its calls don't depend on each other's order.
 */
class BillingRepoImpl(
    val api: BillingApi
) : SafeApiRequest(), BillingRepo {

    override suspend fun submitSubscriptions(request: SubscriptionPurchaseRequest): UserData {
        val response = apiRequest { api.subscribe(request) }
        return response.toUserData()
    }

    override suspend fun submitClaimBonus(request: BonusClaimRequest): UserData {
        val response = apiRequest { api.claimBonus(request) }
        return response.toUserData()
    }

    override suspend fun fetchProduct(id: String): ProductDto {
        return apiRequest { api.getProduct(id) }
    }

    override suspend fun submitProductPurchase(request: ProductPurchaseRequest): UserData {
        val response = apiRequest { api.purchaseProduct(request) }
        return response.toUserData()
    }

    override suspend fun fetchClaimableTransaction(): List<TransactionData> {
        val response = apiRequest { api.getTransactions(false) }
        // Copies each item field by field in constructor order. The joined user's name and picture
        // are read with safe calls, so a missing extra or joinedUser gives null for both instead
        // of throwing.
        return response.map {
            TransactionData(
                it.id,
                it.category,
                it.type,
                it.amount,
                it.claimed,
                it.createdDate,
                it.modifiedDate,
                it.extra?.joinedUser?.userName.takeIf { it != null },
                it.extra?.joinedUser?.picture.takeIf { it != null }
            )
        }
    }

    override suspend fun fetchBannerProducts(): List<ProductDto> {
        return apiRequest { api.getBannerProducts(1, 2, 3, 4, 5, true) }
    }

    /**
     * Both flags are nullable and are passed straight through after the fixed first argument, so a
     * null flag reaches getOfferProducts as null.
     */
    override suspend fun fetchCoinProducts(firstFlag: Boolean?, secondFlag: Boolean?): List<ProductDto> {
        return apiRequest { api.getOfferProducts(1, firstFlag, secondFlag) }
    }

    override suspend fun fetchSubsProducts(): List<ProductDto> {
        return apiRequest { api.getProductsByType("subs") }
    }

    /**
     * Unlike fetchCoinProducts, both flags here are non-null Booleans.
     */
    override suspend fun fetchBoostProducts(firstFlag: Boolean, secondFlag: Boolean): List<ProductDto> {
        return apiRequest { api.getProductsByCurrencies(
            2, 4, 3, 5, firstFlag, secondFlag
        ) }
    }
}
