/*
 * Fetches one campaign of the given type and emits it as a Resource. It checks the limit and
 * records the fetch before calling the API. It then jitters the view duration and stamps the
 * retrieval time, so the fetch is counted even if the API call fails.
 */
package app.campaign2

import app.banner.Resource
import com.ixmedor.sub.data.remote.dto.request.CampaignFetchRequest
import com.ixmedor.sub.domain.entities.CampaignData
import errors.AppError
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.flow.FlowCollector
import campaign.CampaignType

suspend fun CampaignFetchUseCase.campaignFetchCoroutine(
    flow: FlowCollector<Resource<CampaignData>>,
    campaignType: CampaignType
) {
    try {
        if (limiter.isLimitReached(campaignType)) {
            // The catch block matches this exact message to emit CampaignLimitReached.
            throw Exception("Campaign limit exceeded.")
        }

        recordFetch(campaignType)

        val autoPlayState = sharedPref.isAutoPlayEnabled()
        val request = CampaignFetchRequest(autoPlayState)
        val campaign = campaignApi.fetchCampaign(campaignType, request)

        // --- TIME OFFSET ---
        val duration = campaign.viewDuration.toLong()
        val videoLength = campaign.videoLength
        var diff = abs(videoLength - duration)
        if (diff > 15L) diff = 15L
        // Example: viewDuration 30 and videoLength 50 give a diff of 20, capped to 15, so the new
        // value is drawn from 30 to 44, since the upper bound is exclusive; equal lengths keep the
        // duration.
        val random = if (diff != 0L) Random.nextLong(duration, duration + diff) else duration
        campaign.viewDuration = random.toInt()
        campaign.campaignRetrieveTime = System.currentTimeMillis()

        flow.emit(Resource.Success(campaign))
    } catch (e: Throwable) {
        if (e.message == "Campaign limit exceeded.") {
            flow.emit(Resource.Error(AppError.CampaignLimitReached))
        } else {
            flow.emit(Resource.Error(errorHandler.handle(e)))
        }
    }
}
