package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectPlayerRelease() {
    mainViewModel.playerReleaseFlow.collectLatest { _ ->
        // the player is a lateinit property and may not be set up yet
        val player = try {
            mYouTubePlayer
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // A release signal before setup is ignored.
        player?.play()
    }
}

/**
 * ViewFragment.collectPlayerRelease as the coroutine block the Watch tab starts, `new PlayerReleaseCollector2(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class PlayerReleaseCollector2(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectPlayerRelease()
    }
}
