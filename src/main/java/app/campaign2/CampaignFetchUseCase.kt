/*
 * Fetches a campaign of the given type through a cold flow built by campaignFetchCoroutine, with
 * the stored prefs, API, error mapper and request mapper available to it. The analytics event is
 * sent separately through recordFetch().
 */
package app.campaign2

import analytics.AnalyticsTracker
import app.banner.Resource
import app.prefs.SharedPrefs
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.RequestMapper
import campaign.CampaignType
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Fetches one campaign of a type for the user to act on; the body is in CampaignFetchCoroutine.kt. */
class CampaignFetchUseCase(
    val sharedPref: SharedPrefs,
    val campaignApi: CampaignApi,
    val errorHandler: ErrorMapper,
    val limiter: RequestMapper,
    val analytics: AnalyticsTracker
) {
    /**
     * Collecting the returned flow twice runs campaignFetchCoroutine twice, because it is
     * recreated for each collector.
     */
    fun execute(campaignType: CampaignType): Flow<Resource<CampaignData>> = flow { campaignFetchCoroutine(this, campaignType) }

    /**
     * Sends one event that carries only the type's value. execute() does not call this here, so
     * the caller decides when a fetch is recorded.
     */
    fun recordFetch(campaignType: CampaignType) {
        analytics.logEvent("api_campaign_fetch", mapOf("campaign_type" to campaignType.value))
    }
}
