/*
 * Implements the campaign repository by forwarding each operation to CampaignApi inside apiRequest
 * and converting responses into domain data. Single-campaign and created-campaign responses go
 * through toCampaignData, list responses are mapped element by element, and action submissions and
 * the oEmbed lookup return the API result unchanged. The methods share no mutable state beyond the
 * api and oembedUrl fixed at construction, so they need no particular call order.
 */
package app.repo

import app.banner.SafeApiRequest
import campaign.CampaignType
import api.CampaignApi
import app.domain.CampaignRepo
import app.mapper.toCampaignData
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.domain.entities.ActionDetailsData
import com.ixmedor.sub.domain.entities.CampaignData
import com.google.gson.JsonObject
import okhttp3.MultipartBody

/**
 * Every call goes through apiRequest, which comes from SafeApiRequest.
 * oembedUrl is the full address of the oEmbed service (the oembed_url setting).
 */
class CampaignRepoImpl(
    val api: CampaignApi,
    private val oembedUrl: String
) : SafeApiRequest(), CampaignRepo {
    override suspend fun fetchCampaignItem(type: CampaignType, request: CampaignFetchRequest): CampaignData {
        val res = apiRequest {
            // Of the request, only autoplayState is sent, alongside the enum's value.
            api.getCampaignByType(type.value, request.autoplayState)
        }
        // Maps the campaign response to its domain data
        return res.toCampaignData()
    }
    override suspend fun fetchCampaigns(): ArrayList<CampaignData> {
        val res = apiRequest { api.getCampaigns() }.map {
            it.toCampaignData()
        }
        // Copies the mapped List into a new ArrayList to match the declared return type; an empty
        // response gives an empty list.
        return ArrayList(res)
    }
    override suspend fun fetchActionsDetails(campaignId: Int, actionType: String): ArrayList<ActionDetailsData> {
        val res = apiRequest {
            api.getCampaignActions(campaignId, actionType)
        }
        return ArrayList(res.map {
            // userName and picture come from each action's nested user object, while the other
            // fields are copied straight from the action itself.
            ActionDetailsData(
                userName = it.user.userName,
                picture = it.user.picture,
                type = it.type,
                state = it.state,
                screenshot = it.screenshot,
                createdDate = it.createdDate
            )
        })
    }
    override suspend fun sendCampaignEvent(body: MultipartBody): CampaignData {
        val res = apiRequest {
            api.createCampaign(body)
        }
        return res.toCampaignData()
    }
    override suspend fun fetchCampaign(campaignId: Int): CampaignData {
        // getCampaign takes the id as a String, whereas deleteCampaign passes the Int as it is.
        val res = apiRequest { api.getCampaign(campaignId.toString()) }
        return res.toCampaignData()
    }
    override suspend fun submitScreenshotAction(request: ZalvaVexRequest): ActionResponse {
        return apiRequest {
            // The arguments are passed by position, so their order must match the parameter order
            // of submitZalvaVex; swapping two fields of the same type would still compile.
            api.submitZalvaVex(request.id, request.type, request.token,
                request.wasRejected, request.screenshot, request.actionEmail,
                request.comment, request.autoPlayState)
        }
    }
    override suspend fun deleteCampaign(campaignId: Int) {
        // The response is discarded; the call is made only for its effect on the server.
        apiRequest { api.deleteCampaign(campaignId) }
    }
    override suspend fun fetchCampaignByName(url: String): JsonObject {
        // The configured oEmbed address and the caller's url are both passed, and the JSON comes
        // back unmapped.
        return apiRequest { api.getOembed(oembedUrl, url) }
    }
    override suspend fun reportCampaign(request: CampaignReportRequest) {
        apiRequest { api.reportCampaign(request) }
    }
    override suspend fun submitViewAction(request: ViewActionRequest): ActionResponse {
        // The whole request object is passed here, so field order does not matter as it does in
        // submitScreenshotAction.
        return apiRequest { api.postZalvaVex(request) }
    }
    override suspend fun updateCampaign(request: CampaignUpdateRequest) {
        apiRequest { api.updateCampaign(request) }
    }
}
