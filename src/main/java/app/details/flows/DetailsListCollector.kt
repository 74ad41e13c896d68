package app.details.flows

import app.banner.Resource
import app.coroutines.utils.CoroutineUtils
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchDetailsListCollector() {
    CoroutineUtils.collect(viewModel.itemsResource) { result ->
        when (result) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val temp = (result.data as List<String>?)
                // A null list leaves the current items and adapter unchanged.
                if (temp != null) {
                    items = temp.toMutableList()
                    // toMutableList returns an ArrayList, so this cast holds, and activity and
                    // adapter share one list.
                    detailsAdapter.items = items as ArrayList<String>
                    detailsAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
