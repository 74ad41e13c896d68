/*
 * Sends a campaign update: the local repository builds the request body from the id and ZalvaVex
 * value, the campaign repository sends it, and the collector gets Success(Unit) or a mapped Error.
 */
package app.campaign2

import app.banner.Resource
import campaign.ZalvaVex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Resource<Unit>>.updateCampaignFlow(
    bundle: RepositoryBundle,
    campaignId: Int,
    updateInfo: ZalvaVex
)
{
    try
    {
        val requestBody = bundle.localRepo.createUpdateRequest(campaignId, updateInfo)
        bundle.campaignRepo.updateCampaign(requestBody)
        emit(Resource.Success(Unit))
    } catch (throwable: Throwable)
    {
        emit(Resource.Error(bundle.errorMapper.map(throwable)))
    }
}

/**
 * The flow is cold, so the update request runs again each time the returned flow is collected.
 */
fun RepositoryBundle.campaignUpdateContinuation(campaignId: Int, action: ZalvaVex): Flow<Resource<Unit>> =
    flow { updateCampaignFlow(this@campaignUpdateContinuation, campaignId, action) }
