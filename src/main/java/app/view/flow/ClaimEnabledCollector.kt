package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectClaimEnabled() {
    // Each value is forwarded to the shared main view model.
    viewModel.claimEnabled.collectLatest { isClaimEnabled ->
        mainViewModel.setClaimEnabled(isClaimEnabled)
    }
}

/**
 * ViewFragment.collectClaimEnabled as the coroutine block the Watch tab starts, `new ClaimEnabledCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class ClaimEnabledCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectClaimEnabled()
    }
}
