/*
 * Deletes a campaign by id: invoke() returns a cold flow whose Resource values come from
 * campaignDeleteCoroutine. Nothing runs until the flow is collected, and each collection runs it
 * again.
 */
package app.campaign2

import app.banner.Resource
import app.repository.CampaignApi
import app.repository.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CampaignDeleteUseCase(val campaignApi: CampaignApi, val errorHandler: ErrorMapper) {
    operator fun invoke(campaignId: Int): Flow<Resource<Unit>> = flow { campaignDeleteCoroutine(this, campaignId) }
}
