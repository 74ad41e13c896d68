package app.details.flows

import app.banner.Resource
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.details.DetailsActivity

suspend fun DetailsActivity.launchUserDataCollector() {
    viewModel.userData.collect { result ->
        when (result) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val data = (result.data as UserData?)
                // Null data leaves the previous limit and coin count untouched. Loading and Error
                // change nothing.
                if (data != null) {
                    campaignLimit = data.campaignLimit
                    userCoins = data.coins.toInt()
                }
            }
        }
    }

}
