/*
 * Stores each lookup result for a submitted link in subsCount and then turns loading off; both
 * steps also run for errors.
 */
package linkflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.YtLinkData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the looked-up video of a submitted link and ends the loading state.
 */
class LinkSubmitCollector(private val viewModel: LinkViewModel) : suspend (Resource<YtLinkData>) -> Unit {
    /** The form the Java callers use, `new LinkSubmitCollector(viewModel, null)`; the completion slot is unused. */
    constructor(viewModel: LinkViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    override suspend fun invoke(result: Resource<YtLinkData>) {
        viewModel.subsCount.value = result
        // Runs after the result is stored, so loading never ends before the result is in place.
        viewModel.isLoading.value = false
    }
}
