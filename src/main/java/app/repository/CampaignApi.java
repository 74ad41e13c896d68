/*
 * Declares the campaign backend calls in Kotlin suspend form. Each method takes a Continuation as
 * its last parameter, returns its result or the suspension marker as Object, and declares
 * ApiException and NetworkException. Calls that only change server state resolve to Unit. Others
 * resolve to CampaignData, ActionResponse, a list, or a raw JsonObject.
 */
package app.repository;

import app.banner.ApiException;
import app.banner.NetworkException;
import campaign.CampaignType;

import com.google.gson.JsonObject;
import com.ixmedor.sub.data.remote.dto.request.ZalvaVexRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignReportRequest;
import com.ixmedor.sub.data.remote.dto.request.CampaignUpdateRequest;
import com.ixmedor.sub.data.remote.dto.request.ViewActionRequest;
import com.ixmedor.sub.data.remote.dto.response.ActionResponse;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.ActionDetailsData;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

/** Campaigns + rewarded engagements. */
public interface CampaignApi {

    /**
     * Needs both a CampaignType and a CampaignFetchRequest, and resolves to a single CampaignData.
     */
    Object fetchCampaign(CampaignType type, CampaignFetchRequest data, Continuation<? super CampaignData> c) throws ApiException, NetworkException;

    /** Fetches a campaign by id. */
    Object getCampaign(int campaignID, Continuation<? super CampaignData> c) throws ApiException, NetworkException;

    /**
     * Resolves to Unit, so callers learn only success or an exception.
     */
    Object hideCampaign(int campaignId, Continuation<? super Unit> c) throws ApiException, NetworkException;

    /** Updates a campaign. */
    Object updateCampaign(CampaignUpdateRequest data, Continuation<? super Unit> c) throws ApiException, NetworkException;

    /** Reports a campaign. */
    Object reportCampaign(CampaignReportRequest data, Continuation<? super Unit> c) throws ApiException, NetworkException;

    /**
     * Takes the ZalvaVexRequest built by RequestMapper.createZalvaVexRequest, so the crypto
     * exceptions of that builder are raised before this call is made.
     */
    Object performZalvaVex(ZalvaVexRequest data, Continuation<? super ActionResponse> c) throws ApiException, NetworkException;

    /**
     * Resolves to the same ActionResponse type as performZalvaVex, but takes a ViewActionRequest.
     */
    Object recordView(ViewActionRequest data, Continuation<? super ActionResponse> c) throws ApiException, NetworkException;

    /**
     * The actions done on a campaign, in the given state.
     */
    Object skipCampaign(int campaignId, String reason, Continuation<? super ArrayList<ActionDetailsData>> continuation) throws ApiException, NetworkException;

    /**
     * Resolves to an untyped JsonObject, so callers read the fields themselves.
     */
    Object fetchCampaignByName(String name, Continuation<? super JsonObject> c) throws ApiException, NetworkException;

    /**
     * Takes a prebuilt multipart body, such as the ones RequestMapper.buildYtLinkRequest
     * returns.
     */
    Object sendCampaignEvent(MultipartBody body, Continuation<? super CampaignData> continuation) throws ApiException, NetworkException;
    /** The user's own campaigns. */
    Object clearCampaignCache(Continuation<? super ArrayList<CampaignData>> continuation) throws ApiException, NetworkException;

}
