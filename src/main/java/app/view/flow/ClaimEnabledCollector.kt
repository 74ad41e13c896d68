package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectClaimEnabled() {
    // Each value is forwarded to the shared main view model.
    viewModel.claimEnabled.collectLatest { isClaimEnabled ->
        mainViewModel.setClaimEnabled(isClaimEnabled)
    }
}
