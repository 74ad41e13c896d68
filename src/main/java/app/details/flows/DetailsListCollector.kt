package app.details.flows

import app.banner.Resource
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchDetailsListCollector() {
    viewModel.itemsResource.collect { result ->
        when (result) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val temp = (result.data as List<Any>?)
                // A null list leaves the current items and adapter unchanged.
                if (temp != null) {
                    items = temp.toMutableList()
                    // The activity and the adapter share one list.
                    detailsAdapter.items = items
                    detailsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}

/**
 * launchDetailsListCollector as the coroutine block DetailsActivity starts, `new DetailsListCollector(activity, null)`;
 * the second argument (a completion slot) is always null and unused.
 */
class DetailsListCollector(
    private val activity: DetailsActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.launchDetailsListCollector()
    }
}
