/*
 * Retrofit endpoints for campaigns. They create, list, read, update, delete and report campaigns,
 * record actions on them and look up oEmbed data for a video URL. The action path is posted two
 * ways, as a multipart form that carries a screenshot or as a JSON body, and a GET on the same
 * path lists a campaign's actions. Each method ends in a Continuation, so Kotlin callers use it as
 * a suspend function returning a Retrofit Response.
 */
package api;

import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest;
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest;
import com.ixmedor.sub.data.remote.dto.response.ActionDetailsResponse;
import com.ixmedor.sub.data.remote.dto.response.ActionResponse;
import com.ixmedor.sub.data.remote.dto.response.CampaignResponse;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface CampaignApi {

    /**
     * The body is a raw RequestBody, so the caller chooses the encoding and media type of the new
     * campaign itself.
     */
    @POST("campaign/v3/campaigns/")
    Object createCampaign(
        @Body RequestBody request,
        Continuation<? super Response<CampaignResponse>> continuation
    );

    @GET("campaign/v3/campaigns/")
    Object getCampaigns(
        Continuation<? super Response<List<CampaignResponse>>> continuation
    );

    /**
     * The id is a String here, while deleteCampaign takes an int; both are sent as the id query
     * parameter on the item path.
     */
    @GET("campaign/v3/campaigns/item/")
    Object getCampaign(
        @Query("id") String campaignId,
        Continuation<? super Response<CampaignResponse>> continuation
    );

    /**
     * The reply is a raw ResponseBody, so callers judge success from the Response status rather
     * than from a parsed body.
     */
    @DELETE("campaign/v3/campaigns/item/")
    Object deleteCampaign(
        @Query("id") int campaignId,
        Continuation<? super Response<ResponseBody>> continuation
    );

    @POST("campaign/v3/campaigns/change/")
    Object updateCampaign(
        @Body CampaignUpdateRequest request,
        Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * Shares the item path with getCampaign but selects the campaign by type and auto_play_state
     * instead of by id.
     */
    @GET("campaign/v3/campaigns/item/")
    Object getCampaignByType(
        @Query("type") String type,
        @Query("auto_play_state") boolean autoPlayState,
        Continuation<? super Response<CampaignResponse>> continuation
    );

    @Multipart
    @POST("campaign/v3/campaigns/action/")
    Object submitZalvaVex(
        @Part("campaign") RequestBody campaignId,
        @Part("type") RequestBody campaignType,
        @Part("token") RequestBody token,
        @Part("was_rejected") RequestBody wasRejected,
        @Part MultipartBody.Part screenshot,
        @Part("action_email") RequestBody actionEmail,
        @Part("comment") RequestBody comment,
        @Part("auto_play_state") RequestBody state,
        Continuation<? super Response<ActionResponse>> continuation
    );

    /**
     * JSON-body form of the action post, for an action described by a ViewActionRequest with no
     * screenshot file.
     */
    @POST("campaign/v3/campaigns/action/")
    Object postZalvaVex(
        @Body ViewActionRequest action,
        Continuation<? super Response<ActionResponse>> continuation
    );

    /**
     * A full URL (the oembed_url setting, which the DI hands to CampaignRepoImpl) overrides the
     * base URL, so this call goes straight to the oEmbed service.
     */
    @GET
    Object getOembed(
        @Url String oembedUrl,
        @Query("url") String videoURL,
        Continuation<? super Response<JsonObject>> continuation
    );

    /**
     * A GET on the action path lists one campaign's actions, filtered by the state string.
     */
    @GET("campaign/v3/campaigns/action/")
    Object getCampaignActions(
        @Query("campaign_id") int campaignId,
        @Query("state") String state,
        Continuation<? super Response<List<ActionDetailsResponse>>> continuation
    );

    @POST("campaign/v3/campaigns/report/")
    Object reportCampaign(
        @Body CampaignReportRequest report,
        Continuation<? super Response<ResponseBody>> continuation
    );
}
