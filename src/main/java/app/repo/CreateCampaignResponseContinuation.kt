/*
 * Holds one campaign request body and, when invoked, sends it through the repo's api, returning
 * the raw Retrofit response without unwrapping it.
 */
package app.repo

import com.ixmedor.sub.data.remote.dto.response.CampaignResponse
import okhttp3.RequestBody as RequestField
import retrofit2.Response

typealias CampaignResultResponse = Response<CampaignResponse>

class CreateCampaignResponseContinuation(
    private val repo: CampaignRepoImpl,
    private val request: RequestField
) {
    suspend operator fun invoke(): CampaignResultResponse {
        val response = repo.api.createCampaign(request)
        return response
    }

}
