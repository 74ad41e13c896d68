package app.repo

import app.banner.SafeApiRequest
import app.contract.CampaignType
import app.domain.CampaignRepository
import app.repository.CampaignApi
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.domain.entities.ActionDetailsData
import com.ixmedor.sub.domain.entities.CampaignData
import f9.o_2
import te.t_2

/**
 * Every call goes through apiRequest, which comes from SafeApiRequest.
 */
class CampaignRepoImpl(
    private val api: CampaignApi
) : SafeApiRequest(), CampaignRepository {
    override suspend fun fetchCampaignItem(type: CampaignType, request: CampaignFetchRequest): CampaignData {
        val res = apiRequest {
            // Of the fetch request, only autoplayState is sent to the API.
            api.getCampaignByType(type.value, request.autoplayState)
        }
        // Maps the campaign response to its domain data
        return androidx.activity.n.B(res)
    }
    override suspend fun fetchCampaigns(): ArrayList<CampaignData> {
        val res = apiRequest { api.getCampaigns() }.map {
            androidx.activity.n.B(it)
        }
        return ArrayList(res)
    }
    override suspend fun fetchActionsDetails(campaignId: Int, actionType: String): ArrayList<ActionDetailsData> {
        val res = apiRequest {
            api.getCampaignActions(campaignId, actionType)
        }
        // A new ArrayList is built because map returns a List but the interface requires an
        // ArrayList; an empty response gives an empty list.
        return ArrayList(res.map {
            ActionDetailsData(
                username = it.user.userName,
                picture = it.user.picture,
                type = it.type,
                state = it.state,
                screenshot = it.screenshot,
                createdAt = it.createdDate
            )
        })
    }
    override suspend fun sendCampaignEvent(body: t_2): CampaignData {
        val res = apiRequest {
            api.sendCampaignEvent(body)
        }
        return androidx.activity.n.B(res)
    }
    override suspend fun fetchCampaign(campaignId: Int): CampaignData {
        // The campaign id is sent as its decimal text, so 42 becomes "42".
        val res = apiRequest { api.getCampaign(campaignId.toString()) }
        return androidx.activity.n.B(res)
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
        // The response is discarded and the function returns Unit.
        apiRequest { api.deleteCampaign(campaignId) }
    }
    override suspend fun getVideoEmbedInfo(url: String): o_2 {
        return apiRequest { api.getOembed(url) }
    }
    override suspend fun reportCampaign(request: CampaignReportRequest) {
        apiRequest { api.reportCampaign(request) }
    }
    override suspend fun submitViewAction(request: ViewActionRequest): ActionResponse {
        return apiRequest { api.postZalvaVex(request) }
    }
    override suspend fun updateCampaign(request: CampaignUpdateRequest) {
        apiRequest { api.updateCampaign(request) }
    }
}
