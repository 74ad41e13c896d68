/*
 * A cold Flow: each collection calls skipCampaign for campaignId with "verified" and emits Success
 * with the response. If anything in the try block throws, it emits Error with the failure mapped
 * by the use case's errorMapper.
 */
package app.usecase.details

import app.banner.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionDetailsCollector(
    private val useCase: ActionDetailsUseCase,
    private val campaignId: Int
) : Flow<Resource<List<Any>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Any>>>) {
        try {
            val responseData = useCase.campaignApi.skipCampaign(campaignId, "verified")
            collector.emit(Resource.Success(responseData))
        } catch (e: Throwable) {
            collector.emit(Resource.Error(useCase.errorMapper.map(e)))
        }
    }
}
