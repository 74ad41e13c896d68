package app.usecase.details

import app.banner.Resource
import kotlinx.coroutines.flow.FlowCollector

class ActionDetailsCollector(
    private val useCase: ActionDetailsUseCase,
    private val campaignId: Int
) {

    suspend fun collect(collector: FlowCollector<Resource<List<Any>>>) {
        // Any Throwable from the request or the success emit is mapped and emitted as Error
        // instead of propagating.
        try {
            val responseData = useCase.campaignApi.skipCampaign(campaignId, "verified")
            collector.emit(Resource.Success(data = responseData))
        } catch (e: Throwable) {
            collector.emit(Resource.Error(error = useCase.errorMapper.map(e)))
        }
    }
}
