/*
 * Watches the view model's claim results. A success that carries data publishes that data as the
 * shared main view model's user data and shows a success toast. An error shows an error toast, and
 * loading does nothing. ClaimCollector wraps this collection as a suspend block taking a
 * CoroutineScope so the fragment can launch it, and it ignores its scope argument.
 */
package app.view.flow

import app.banner.Resource
import app.image.showToast
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectClaimResults() {
    viewModel.claimResult.collectLatest { result ->
        when (result) {
            is Resource.Loading -> Unit

            is Resource.Success -> {
                val data = result.data
                // A success whose data is null is ignored, so neither the user data update nor the
                // toast happens.
                if (data != null) {
                    mainViewModel.userData.value = Resource.Success(data)
                    val context = context
                    // The fragment's context is null while it is detached, so the toast is
                    // skipped, but the user data update above has already run.
                    if (context != null) {
                        context.showToast(getString(R.string.msg_claimed_success))
                    }
                }
            }

            is Resource.Error -> {
                val context = context
                if (context != null) {
                    context.showToast(getString(R.string.msg_claimed_error))
                }
            }
        }
    }
}

/**
 * ViewFragment.collectClaimResults as the coroutine block the Watch tab starts, `new ClaimCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class ClaimCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectClaimResults()
    }
}
