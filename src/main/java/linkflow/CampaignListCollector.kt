/*
 * Collector for the campaign-list flow: each result, success or error, is stored in likesCount
 * before isLoading is cleared, so the result is already in place when loading ends.
 */
package linkflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the user's campaign list for the history row and ends the loading state.
 */
class CampaignListCollector(private val viewModel: LinkViewModel) : suspend (Resource<List<CampaignData>>) -> Unit {
    override suspend fun invoke(result: Resource<List<CampaignData>>) {
        viewModel.likesCount.value = result
        viewModel.isLoading.value = false
    }
}
