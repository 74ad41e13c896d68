package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectEnableFlow() {
    // Any emission disables, whatever its value; nothing here enables again.
    mainViewModel.enableFlow.collectLatest { _ ->
        viewModel.setEnabled(false)
    }
}
