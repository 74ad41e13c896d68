/*
 * Bundles the preferences, campaign API, error mapper, request mapper and analytics tracker that a
 * campaign action needs, and logs each action to analytics through checkCampaign before it is
 * sent.
 */
package zalvavex

import analytics.AnalyticsTracker
import app.mapper.toUserData
import app.prefs.SharedPrefs
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.RequestMapper
import com.ixmedor.sub.data.remote.dto.response.UserResponse
import com.ixmedor.sub.domain.entities.CampaignData

/**
 * Submits an action done in the browser (like, comment, subscribe) with its screenshot; see
 * ZalvaVexInvoker.kt for the call itself.
 */
class ZalvaVexUseCase(
    val sharedPref: SharedPrefs,
    val campaignApi: CampaignApi,
    val errorMapper: ErrorMapper,
    val repository: RequestMapper,
    val analytics: AnalyticsTracker
) {
    /**
     * Delegates to the toUserData extension of UserResponse.
     */
    fun toUser(response: UserResponse) = response.toUserData()
}

/** Logs the action before it is sent, as the view action does. */
fun checkCampaign(useCase: ZalvaVexUseCase, campaignData: CampaignData) {
    // Every parameter is a string, so the numeric id and the auto-play flag are converted; the
    // flag is read from preferences at call time, so the event records the setting as it is when
    // the action is logged.
    useCase.analytics.logEvent(
        "api_campaign_action", mapOf(
            "campaign_type" to campaignData.type,
            "campaign_id" to campaignData.id.toString(),
            "video_id" to campaignData.videoUid,
            "channel_id" to campaignData.channelId,
            "auto_play_state" to useCase.sharedPref.isAutoPlayEnabled().toString()
        )
    )
}
