package app.repository

import com.ixmedor.sub.data.remote.dto.response.ProductDto

/**
 * The coin-pack query of BillingApi, declared in Kotlin so that Kotlin callers may name its two
 * flags (CoinUseCase passes coin = ..., sub = ...), which Java parameters don't allow.
 */
interface CoinPackSource {
    /**
     * Takes boxed flags, so the signature accepts null for either one.
     */
    suspend fun syncPurchases(coin: Boolean?, sub: Boolean?): List<ProductDto>
}
