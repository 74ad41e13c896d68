/*
 * Hides a campaign through the API and reports the outcome on a flow. It emits Success(Unit) when
 * the call returns, or an Error that errorHandler maps from whatever was thrown.
 */
package app.campaign2

import app.banner.Resource
import kotlinx.coroutines.flow.FlowCollector

suspend fun CampaignDeleteUseCase.campaignDeleteCoroutine(
    flow: FlowCollector<Resource<Unit>>,
    campaignId: Int
) {
    try {
        campaignApi.hideCampaign(campaignId)
        // Reached only if hideCampaign returned without throwing, so Success means the API call
        // completed.
        flow.emit(Resource.Success(Unit))
    } catch (e: Throwable) {
        flow.emit(Resource.Error(errorHandler.handle(e)))
    }
}

/**
 * campaignDeleteCoroutine as the flow block the Java callers build a flow from,
 * `new CampaignDeleteCoroutine(useCase, id, null)`; the completion slot is always null.
 */
class CampaignDeleteCoroutine(
    private val useCase: CampaignDeleteUseCase,
    private val id: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (FlowCollector<Resource<Unit>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Resource<Unit>>) {
        useCase.campaignDeleteCoroutine(collector, id)
    }
}
