package api

import com.google.gson.JsonObject
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest
import com.ixmedor.sub.data.remote.dto.response.ActionDetailsResponse
import com.ixmedor.sub.data.remote.dto.response.ActionResponse
import com.ixmedor.sub.data.remote.dto.response.CampaignResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface CampaignApi {

    /**
     * Raw body: the caller sets the content type and encodes the campaign fields itself.
     */
    @POST("campaign/v3/campaigns/")
    suspend fun createCampaign(
        @Body request: RequestBody
    ): Response<CampaignResponse>

    @GET("campaign/v3/campaigns/")
    suspend fun getCampaigns(): Response<List<CampaignResponse>>

    @GET("campaign/v3/campaigns/item/")
    suspend fun getCampaign(
        @Query("id") campaignId: String
    ): Response<CampaignResponse>

    /**
     * Same path as the lookup; the id is an int here but a String there, and both are sent as
     * query text.
     */
    @DELETE("campaign/v3/campaigns/item/")
    suspend fun deleteCampaign(
        @Query("id") campaignId: Int
    ): Response<ResponseBody>

    @POST("campaign/v3/campaigns/change/")
    suspend fun updateCampaign(
        @Body request: CampaignUpdateRequest
    ): Response<ResponseBody>

    @GET("campaign/v3/campaigns/item/")
    suspend fun getCampaignByType(
        @Query("type") type: String,
        @Query("auto_play_state") autoPlayState: Boolean
    ): Response<CampaignResponse>

    /**
     * Each RequestBody becomes a form part named by its annotation; the unnamed screenshot part
     * carries its own name and filename, and a null part is left out.
     */
    @Multipart
    @POST("campaign/v3/campaigns/action/")
    suspend fun submitZalvaVex(
        @Part("campaign") campaignId: RequestBody,
        @Part("type") campaignType: RequestBody,
        @Part("token") token: RequestBody?,
        @Part("was_rejected") wasRejected: RequestBody?,
        @Part screenshot: MultipartBody.Part?,
        @Part("action_email") actionEmail: RequestBody?,
        @Part("comment") comment: RequestBody?,
        @Part("auto_play_state") state: RequestBody?
    ): Response<ActionResponse>

    /**
     * Same path as the multipart call, but sends the action as a serialized body instead.
     */
    @POST("campaign/v3/campaigns/action/")
    suspend fun postZalvaVex(
        @Body action: ViewActionRequest
    ): Response<ActionResponse>

    /**
     * A full URL (the oembed_url setting, which the DI hands to CampaignRepoImpl) overrides the
     * base URL, so this call goes straight to the oEmbed service.
     */
    @GET
    suspend fun getOembed(
        @Url oembedUrl: String,
        @Query("url") videoURL: String
    ): Response<JsonObject>

    @GET("campaign/v3/campaigns/action/")
    suspend fun getCampaignActions(
        @Query("campaign_id") campaignId: Int,
        @Query("state") state: String
    ): Response<List<ActionDetailsResponse>>

    @POST("campaign/v3/campaigns/report/")
    suspend fun reportCampaign(
        @Body report: CampaignReportRequest
    ): Response<ResponseBody>
}
