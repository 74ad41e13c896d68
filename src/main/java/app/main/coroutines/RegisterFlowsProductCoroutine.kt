package app.main.coroutines

import app.banner.Resource
import com.ixmedor.sub.presentation.main.MainActivity

internal suspend fun registerFlowsProduct(activity: MainActivity) {
    activity.viewModel.skuProductFlow.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let {
                // The pending package id is cleared before the offer is shown, so it is used at
                // most once.
                activity.pendingPackageId = null; activity.launchInstantOffer(it)
            }; is Resource.Error -> Unit }
    }
}
