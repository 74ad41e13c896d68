package app.repo

import network.RequestField

class CreateCampaignResponseContinuation(
    private val repo: CampaignRepoImpl,
    private val request: RequestField
) {
    suspend operator fun invoke(): CampaignResultResponse {
        // Calls the API directly, without the apiRequest wrapper BillingRepoImpl uses.
        val response = repo.api.createCampaign(request)
        return response
    }

}
