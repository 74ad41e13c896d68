package app.repository

import campaign.CampaignType
import com.google.gson.JsonObject
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.domain.entities.ActionDetailsData
import com.ixmedor.sub.domain.entities.CampaignData
import okhttp3.MultipartBody

/** Campaigns + rewarded engagements. Failures come as ApiException or NetworkException. */
interface CampaignApi {

    /**
     * The campaign type and the request body are passed separately.
     */
    suspend fun fetchCampaign(type: CampaignType, data: CampaignFetchRequest): CampaignData

    /** Fetches a campaign by id. */
    suspend fun getCampaign(campaignID: Int): CampaignData

    /**
     * Deletes the campaign; success carries no data.
     */
    suspend fun hideCampaign(campaignId: Int)

    /** Updates a campaign. */
    suspend fun updateCampaign(data: CampaignUpdateRequest)

    /** Reports a campaign. */
    suspend fun reportCampaign(data: CampaignReportRequest)

    suspend fun performZalvaVex(data: ZalvaVexRequest): ActionResponse

    suspend fun recordView(data: ViewActionRequest): ActionResponse

    /**
     * The actions done on a campaign, in the given state.
     */
    suspend fun skipCampaign(campaignId: Int, reason: String): ArrayList<ActionDetailsData>

    /**
     * The oEmbed answer for a video URL, a raw JsonObject rather than a mapped entity, so the
     * caller has to read its fields.
     */
    suspend fun fetchCampaignByName(name: String): JsonObject

    /**
     * Creates a campaign from a prebuilt multipart body, such as the ones RequestMapper.buildYtLinkRequest
     * returns.
     */
    suspend fun sendCampaignEvent(body: MultipartBody): CampaignData
    /** The user's own campaigns. */
    suspend fun clearCampaignCache(): ArrayList<CampaignData>

}
