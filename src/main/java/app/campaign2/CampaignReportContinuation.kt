/*
 * Reports a campaign: if checkReport throws, no request is built or sent; otherwise the request
 * goes to the API and the collector gets Success(Unit), or an Error mapped from any Throwable.
 */
package app.campaign2

import app.banner.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Unit>>.reportCampaignFlow(
    useCase: CampaignReportUseCase,
    campaignId: Int,
    userToken: String,
    videoId: String,
)
{
    try
    {
        useCase.checkReport(campaignId, userToken, videoId)
        val requestBody = useCase.requestFactory.createReportRequest(campaignId, userToken, videoId)
        useCase.campaignApi.reportCampaign(requestBody)
        emit(Resource.Success(Unit))
    } catch (throwable: Throwable)
    {
        emit(Resource.Error(useCase.errorMapper.map(throwable)))
    }
}
