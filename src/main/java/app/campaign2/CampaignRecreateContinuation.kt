/*
 * Sends a campaign back to the server as a multipart form and emits the CampaignData the server
 * returns as Success, or an Error from the use case's error handler. The use case first computes
 * the cost and the per-action reward from the campaign; these fill the cost and reward fields, and
 * every other field is copied from the campaign. CampaignRecreateContinuation holds the use case
 * and campaign, so each invoke runs this once.
 */
package app.campaign2

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MultipartBody

internal suspend fun FlowCollector<Resource<CampaignData>>.recreateCampaign(useCase: CampaignRecreateUseCase, campaign: CampaignData)
{
    try
    {
        // calculateCost's result is destructured by position, cost first and reward second, so
        // swapping its components would swap the two form values.
        val (campaignCost, rewardPerAction) = useCase.calculateCost(campaign)
        val requestBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("type", campaign.type)
            addFormDataPart("subscribes", campaign.subscribes.toString())
            addFormDataPart("views", campaign.views.toString())
            addFormDataPart("likes", campaign.likes.toString())
            addFormDataPart("comments", campaign.comments.toString())
            addFormDataPart("view_duration", campaign.viewDuration.toString())
            // toLong drops any fraction, so a computed cost of 12.9 would be sent as 12; reward is
            // treated the same way.
            addFormDataPart("cost", campaignCost.toLong().toString())
            addFormDataPart("reward", rewardPerAction.toLong().toString())
            addFormDataPart("video.uid", campaign.videoUid)
            addFormDataPart("video.title", campaign.videoTitle)
            addFormDataPart("video.thumbnail_url", campaign.videoThumbnailUrl)
            addFormDataPart("channel.uid", campaign.channelId)
            addFormDataPart("channel.title", campaign.channelTitle)
            addFormDataPart("channel.thumbnail_url", campaign.channelThumbnailUrl)
            addFormDataPart("channel.description", campaign.channelDescription)
        }.build()

        // Callers receive the server's returned campaign, not the input object.
        val result = useCase.campaignApi.sendCampaignEvent(requestBody)
        emit(Resource.Success(result))
    } catch (exception: Exception)
    {
        // Only Exception is caught here, unlike the other flows in this package that catch
        // Throwable; the trace is printed before errorHandler turns it into an Error.
        exception.printStackTrace()
        emit(Resource.Error(useCase.errorHandler.handle(exception)))
    }
}

/**
 * recreateCampaign as the flow block the Java callers build a flow from,
 * `new CampaignRecreateContinuation(useCase, campaign, null)`; the completion slot is always null.
 */
class CampaignRecreateContinuation(
    private val useCase: CampaignRecreateUseCase,
    private val campaign: CampaignData,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (FlowCollector<Resource<CampaignData>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<CampaignData>>) {
        collector.recreateCampaign(useCase, campaign)
    }
}
