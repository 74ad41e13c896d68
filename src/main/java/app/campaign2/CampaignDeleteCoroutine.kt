package app.campaign2

import app.banner.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun CampaignDeleteUseCase.campaignDeleteCoroutine(
    flow: FlowCollector<Resource<Unit>>,
    campaignId: Int
) {
    try {
        campaignApi.hideCampaign(campaignId)
        flow.emit(Resource.Success(Unit))
    } catch (e: Throwable) {
        flow.emit(Resource.Error(errorHandler.handle(e)))
    }
}
