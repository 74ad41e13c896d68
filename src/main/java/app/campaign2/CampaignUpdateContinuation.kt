package app.campaign2

import app.action.ZalvaVex
import app.banner.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<Unit>>.updateCampaignFlow(
    bundle: RepositoryBundle,
    campaignId: Int,
    updateInfo: ZalvaVex
)
{
    try
    {
        // If building the request throws, updateCampaign is never called and the mapped error is
        // emitted.
        val requestBody = bundle.localRepo.createUpdateRequest(campaignId, updateInfo)
        bundle.campaignRepo.updateCampaign(requestBody)
        emit(Resource.Success(Unit))
    } catch (throwable: Throwable)
    {
        emit(Resource.Error(bundle.errorMapper.map(throwable)))
    }
}
