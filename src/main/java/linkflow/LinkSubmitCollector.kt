package linkflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.YtLinkData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the looked-up video of a submitted link and ends the loading state.
 */
class LinkSubmitCollector(private val viewModel: LinkViewModel) : suspend (Resource<YtLinkData>) -> Unit {
    override suspend fun invoke(result: Resource<YtLinkData>) {
        viewModel.subsCount.value = result
        viewModel.isLoading.value = false
    }
}
