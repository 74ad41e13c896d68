/*
 * Watches the main view model's user data results. Each success re-applies the auto-play toggle
 * and its label from shared preferences, while loading and error results are ignored. The first
 * success after isReadyToPlay is set also turns buffering on when the stored buffer rate is
 * positive.
 */
package app.view.flow

import app.banner.Resource
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectUserData() {
    mainViewModel.userDataResult.collectLatest { result ->
        when (result) {
            is Resource.Loading -> Unit
            is Resource.Success -> {
                if (isReadyToPlay) {
                    val bufferRate = sharedPref.getBufferRate()
                    // A rate of zero or below leaves the buffer setting as it was.
                    if (bufferRate > 0) {
                        sharedPref.setBufferEnabled(true)
                    }
                    // The flag is cleared whatever the rate, so later successes skip this step
                    // until it is set again.
                    isReadyToPlay = false
                }
                val autoPlay = sharedPref.isAutoPlay()
                setAutoPlayToggle(autoPlay)
                updateAutoPlayLabel()
            }

            is Resource.Error -> Unit
        }
    }
}

/**
 * ViewFragment.collectUserData as the coroutine block the Watch tab starts, `new UserDataCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class UserDataCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectUserData()
    }
}
