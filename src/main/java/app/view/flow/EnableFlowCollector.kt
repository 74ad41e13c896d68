package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun ViewFragment.collectEnableFlow() {
    // A campaign is loaded each time MainActivity has fetched the user info (and the view limit).
    mainViewModel.restoreChannel.receiveAsFlow().collectLatest { _ ->
        viewModel.fetchCampaign(false)
    }
}
