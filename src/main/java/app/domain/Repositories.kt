/*
 * Pairs each app.repository contract with a domain interface whose abstract methods the
 * implementations supply. Every contract method gets a default body that passes its arguments
 * unchanged to one abstract method and returns that result. Callers typed by the contract
 * therefore reach the implementation without it overriding the contract itself. Nothing here holds
 * state; failures and nulls pass through exactly as the forwarded method produces them.
 */
package app.domain

import app.repository.AuthApi
import app.repository.BillingApi
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.RequestMapper
import app.repository.SupportApi
import app.repository.YoutubeApi
import campaign.CampaignType
import com.ixmedor.sub.data.remote.dto.request.AuthRequest
import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest
import com.ixmedor.sub.data.remote.dto.request.ProductPurchaseRequest
import com.ixmedor.sub.data.remote.dto.request.SubscriptionPurchaseRequest
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.data.remote.dto.response.AuthResponse
import com.ixmedor.sub.data.remote.dto.response.CoreConfigResponse
import com.ixmedor.sub.data.remote.dto.response.ProductDto
import com.ixmedor.sub.domain.entities.ActionDetailsData
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.ChannelYtData
import com.ixmedor.sub.domain.entities.ConversationData
import com.ixmedor.sub.domain.entities.PromotionData
import com.ixmedor.sub.domain.entities.TicketData
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.domain.entities.VideoYtData

/*
 * The names the DI graph types the repositories by. Each is the app.repository contract of its
 * role, which the app.repo implementation fulfils.
 * The implementations keep their own method names; each contract method forwards to its own.
 */

interface AccountRepo : AuthApi {
    suspend fun fetchUserInfo(): UserData
    suspend fun submitGoogleSignIn(authRequest: AuthRequest): AuthResponse
    /**
     * Both AuthApi methods map one to one: getUserData reads the user through fetchUserInfo, and
     * authenticate sends its request to submitGoogleSignIn.
     */
    override suspend fun getUserData(): UserData = fetchUserInfo()
    override suspend fun authenticate(data: AuthRequest): AuthResponse = submitGoogleSignIn(data)
}

interface BillingRepo : BillingApi {
    suspend fun submitSubscriptions(request: SubscriptionPurchaseRequest): UserData
    suspend fun submitClaimBonus(request: BonusClaimRequest): UserData
    suspend fun fetchProduct(id: String): ProductDto
    suspend fun submitProductPurchase(request: ProductPurchaseRequest): UserData
    suspend fun fetchClaimableTransaction(): List<TransactionData>
    suspend fun fetchBannerProducts(): List<ProductDto>
    suspend fun fetchCoinProducts(firstFlag: Boolean?, secondFlag: Boolean?): List<ProductDto>
    suspend fun fetchSubsProducts(): List<ProductDto>
    suspend fun fetchBoostProducts(firstFlag: Boolean, secondFlag: Boolean): List<ProductDto>
    override suspend fun purchaseSubscription(data: SubscriptionPurchaseRequest): UserData = submitSubscriptions(data)
    override suspend fun claimBonus(data: BonusClaimRequest): UserData = submitClaimBonus(data)
    override suspend fun getProductById(productId: String): ProductDto = fetchProduct(productId)
    override suspend fun purchaseProduct(data: ProductPurchaseRequest): UserData = submitProductPurchase(data)
    /**
     * refreshPurchases yields the claimable transactions from fetchClaimableTransaction;
     * getProducts yields the banner products, and getAllProducts below yields the subscription
     * products.
     */
    override suspend fun refreshPurchases(): List<TransactionData> = fetchClaimableTransaction()
    override suspend fun getProducts(): List<ProductDto> = fetchBannerProducts()
    /**
     * Both flags pass through still nullable and in order: coin becomes firstFlag and sub becomes
     * secondFlag, so a null stays null.
     */
    override suspend fun syncPurchases(coin: Boolean?, sub: Boolean?): List<ProductDto> = fetchCoinProducts(coin, sub)
    override suspend fun getAllProducts(): List<ProductDto> = fetchSubsProducts()
    /**
     * Same argument order as syncPurchases, but here both flags must be non-null.
     */
    override suspend fun syncSubscriptionStatus(aBoolean: Boolean, aBoolean1: Boolean): List<ProductDto> =
        fetchBoostProducts(aBoolean, aBoolean1)
}

interface CampaignRepo : CampaignApi {
    suspend fun fetchCampaignItem(type: CampaignType, request: CampaignFetchRequest): CampaignData
    suspend fun fetchCampaigns(): ArrayList<CampaignData>
    suspend fun fetchActionsDetails(campaignId: Int, actionType: String): ArrayList<ActionDetailsData>
    suspend fun fetchCampaign(campaignId: Int): CampaignData
    suspend fun submitScreenshotAction(request: ZalvaVexRequest): ActionResponse
    suspend fun deleteCampaign(campaignId: Int)
    suspend fun submitViewAction(request: ViewActionRequest): ActionResponse
    /**
     * Kotlin tells this override apart from the one-argument fetchCampaign above by its parameter
     * list; the Int version is reached through getCampaign.
     */
    override suspend fun fetchCampaign(type: CampaignType, data: CampaignFetchRequest): CampaignData = fetchCampaignItem(type, data)
    /**
     * Returns the campaign list that fetchCampaigns fetches.
     */
    override suspend fun clearCampaignCache(): ArrayList<CampaignData> = fetchCampaigns()
    /**
     * The reason string is passed on as actionType, so the result is that campaign's action
     * details for that type.
     */
    override suspend fun skipCampaign(campaignId: Int, reason: String): ArrayList<ActionDetailsData> = fetchActionsDetails(campaignId, reason)
    override suspend fun getCampaign(campaignID: Int): CampaignData = fetchCampaign(campaignID)
    override suspend fun performZalvaVex(data: ZalvaVexRequest): ActionResponse = submitScreenshotAction(data)
    override suspend fun hideCampaign(campaignId: Int) = deleteCampaign(campaignId)
    override suspend fun recordView(data: ViewActionRequest): ActionResponse = submitViewAction(data)
}

interface CoreRepo : YoutubeApi {
    suspend fun fetchChannel(channelId: String): ChannelYtData
    suspend fun fetchVideo(videoId: String): VideoYtData
    suspend fun fetchCrossPromotions(): ArrayList<PromotionData>
    suspend fun fetchCoreConfig(): CoreConfigResponse
    override suspend fun getChannelInfo(id: String): ChannelYtData = fetchChannel(id)
    override suspend fun getVideoInfo(id: String): VideoYtData = fetchVideo(id)
    override suspend fun refreshYoutubeData(): ArrayList<PromotionData> = fetchCrossPromotions()
    override suspend fun getCoreConfig(): CoreConfigResponse = fetchCoreConfig()
}

interface LocalData : RequestMapper {
    suspend fun getIsPurchasedProduct(productId: String?): Boolean
    /**
     * The key is used as a product id, and a null key is passed on unchanged; the result is that
     * product's purchased flag.
     */
    override suspend fun checkRemoteFlag(key: String?): Boolean = getIsPurchasedProduct(key)
}

/**
 * Adds no members of its own; an implementation satisfies ErrorMapper directly.
 */
interface SessionRepo : ErrorMapper

interface SupportRepo : SupportApi {
    suspend fun createConversation(ticketId: Int, message: String): ConversationData
    suspend fun fetchTicket(ticketId: Int): TicketData
    suspend fun fetchConversations(ticketId: Int): List<ConversationData>
    suspend fun fetchTickets(): List<TicketData>
    /**
     * The type argument reaches createConversation as the message text, and the result is the
     * conversation that call creates.
     */
    override suspend fun getConversation(id: Int, type: String): ConversationData = createConversation(id, type)
    override suspend fun getTicket(ticketId: Int): TicketData = fetchTicket(ticketId)
    /**
     * Returns the ticket's conversation list from fetchConversations.
     */
    override suspend fun closeTicket(ticketId: Int): List<ConversationData> = fetchConversations(ticketId)
    override suspend fun refreshTickets(): List<TicketData> = fetchTickets()
}
