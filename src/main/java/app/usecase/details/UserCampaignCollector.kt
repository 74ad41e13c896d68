/*
 * A cold Flow that fetches the campaign for campaignId on each collection and emits Success
 * holding the CampaignData. If the call or that emit throws, it emits Error holding whatever
 * errorMapper makes of the exception.
 */
package app.usecase.details

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserCampaignCollector(
    private val useCase: UserCampaignUseCase,
    private val campaignId: Int
) : Flow<Resource<CampaignData>> {

    override suspend fun collect(collector: FlowCollector<Resource<CampaignData>>) {
        try {
            val responseData = useCase.campaignApi.getCampaign(campaignId)
            collector.emit(Resource.Success(responseData))
        } catch (e: Throwable) {
            collector.emit(Resource.Error(useCase.errorMapper.map(e)))
        }
    }
}
