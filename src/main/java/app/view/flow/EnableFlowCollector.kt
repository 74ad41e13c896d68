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

/**
 * ViewFragment.collectEnableFlow as the coroutine block the Watch tab starts, `new EnableFlowCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class EnableFlowCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectEnableFlow()
    }
}
