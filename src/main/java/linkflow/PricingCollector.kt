/*
 * Collector for the boost-pack flow: each result, including an Error, is stored in pendingCount
 * before isLoading is set to false.
 */
package linkflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.BoostData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the boost packs and ends the loading state.
 */
class PricingCollector(private val viewModel: LinkViewModel) : suspend (Resource<List<BoostData>>) -> Unit {
    override suspend fun invoke(result: Resource<List<BoostData>>) {
        viewModel.pendingCount.value = result
        viewModel.isLoading.value = false
    }
}
