/*
 * Reports a campaign. report() builds a cold flow that runs reportCampaignFlow with the id,
 * category and reason, and checkReport() sends the matching analytics event with the id turned
 * into a string. Neither method calls the other, so the caller decides whether the report is also
 * logged.
 */
package app.campaign2

import analytics.AnalyticsTracker
import app.banner.Resource
import app.repository.CampaignApi
import app.repository.ErrorMapper
import app.repository.RequestMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CampaignReportUseCase(
    val campaignApi: CampaignApi,
    val errorMapper: ErrorMapper,
    val requestFactory: RequestMapper,
    val analytics: AnalyticsTracker
) {
    fun report(campaignId: Int, category: String, reason: String): Flow<Resource<Unit>> =
        flow { reportCampaignFlow(this@CampaignReportUseCase, campaignId, category, reason) }

    // Logs the report like CampaignAnalytics logs campaign actions.
    fun checkReport(campaignId: Int, category: String, reason: String) {
        analytics.logEvent(
            "api_campaign_report",
            mapOf("campaign_id" to campaignId.toString(), "category" to category, "reason" to reason)
        )
    }
}
