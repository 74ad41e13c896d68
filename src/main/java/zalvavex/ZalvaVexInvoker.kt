/*
 * Builds a flow that checks the campaign, sends a request built from it and the selected key, and
 * saves the returned user before emitting the response as success; any throwable becomes a mapped
 * error.
 */
package zalvavex

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.flow

suspend fun ZalvaVexUseCase.invoke(campaignData: CampaignData, selectedKey: String) =
    flow {
        try {
            checkCampaign(this@invoke, campaignData = campaignData)

            val request = repository.buildRequest(campaignData, selectedKey)

            val response = campaignApi.performZalvaVex(request)

            val userData = toUser(response.userResponse)
            repository.saveUser(userData)

            emit(Resource.Success(response))
        } catch (throwable: Throwable) {
            emit(Resource.Error(errorMapper.mapError(throwable)))
        }
    }
