package app.repository

import campaign.ZalvaVex
import campaign.CampaignType
import com.ixmedor.sub.data.remote.dto.request.AuthRequest
import com.ixmedor.sub.data.remote.dto.request.BonusClaimRequest
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.response.AuthResponse
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.domain.entities.RemoteConfig
import com.ixmedor.sub.domain.entities.TransactionData
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.domain.entities.YtLinkData
import okhttp3.MultipartBody

/** Builds request DTOs from domain data and keeps what the backend answered in the prefs. */
interface RequestMapper {
    /**
     * Asynchronous lookup by key: whether the product was bought already.
     */
    suspend fun checkRemoteFlag(key: String?): Boolean
    /**
     * Synchronous, unlike checkRemoteFlag.
     */
    fun isCampaignActive(type: CampaignType): Boolean
    /**
     * Any of the javax.crypto exceptions propagates to the caller, and no request is returned in
     * that case.
     */
    fun createZalvaVexRequest(
        project: CampaignData,
        accessToken: String?
    ): ZalvaVexRequest
    fun buildRequest(project: CampaignData, accessToken: String?) = createZalvaVexRequest(project, accessToken)

    fun createCampaignUpdateRequest(
        id: Int,
        action: ZalvaVex
    ): CampaignUpdateRequest

    fun createCampaignReportRequest(campaignId: Int, channelId: String, channelTitle: String): CampaignReportRequest

    /**
     * The same crypto exceptions as createZalvaVexRequest propagate from here.
     */
    fun createBonusClaimRequest(
        accessToken: String?,
        channelId: String): BonusClaimRequest
    fun createRequest(accessToken: String?, channelId: String) = createBonusClaimRequest(accessToken, channelId)

    fun buildYtLinkRequest(channelData: YtLinkData, accessToken: String, channelLoading: Int, videoLoading: Int, commentLoading: Int, totalTimeout: Int, requestDelay: Int, variant: String): MultipartBody
    fun buildCampaignRequestWithTag(channelData: YtLinkData, accessToken: String, channelLoading: Int, videoLoading: Int, commentLoading: Int, totalTimeout: Int, requestDelay: Int, variant: String) =
        buildYtLinkRequest(channelData, accessToken, channelLoading, videoLoading, commentLoading, totalTimeout, requestDelay, variant)

    fun buildYtLinkBasic(channelData: YtLinkData, accessToken: String, mode: Int, loadingTime: Int, actionDelay: Int, finishAndPreference: Int, timeout: Int): MultipartBody
    fun buildCampaignRequest(channelData: YtLinkData, accessToken: String, mode: Int, loadingTime: Int, actionDelay: Int, finishAndPreference: Int, timeout: Int) =
        buildYtLinkBasic(channelData, accessToken, mode, loadingTime, actionDelay, finishAndPreference, timeout)

    /**
     * Keeps the ids of the bought products.
     */
    fun mapProducts(products: List<Any>?)

    fun createAuthRequest(token: String): AuthRequest

    fun getProductSkus(): ProductSkusData
    fun saveRemoteConfig(models: List<RemoteConfig>)
    fun saveUserData(data: UserData)
    fun saveUser(data: UserData) = saveUserData(data)
    fun saveAuthResponse(response: AuthResponse)
    fun saveTransactions(list: List<TransactionData>)
    fun saveClaimableTransactions(list: List<TransactionData>) = saveTransactions(list)
}
