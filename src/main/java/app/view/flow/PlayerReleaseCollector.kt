package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal val ViewFragment.PlayerReleaseCollector: suspend CoroutineScope.() -> Unit
  get() = {
    mainViewModel.playerRelease.collectLatest {
      // The emitted value is ignored; each emission pauses the player once one exists.
      mYouTubePlayer?.pause()
    }
  }

/**
 * ViewFragment.PlayerReleaseCollector as the coroutine block the Watch tab starts, `new PlayerReleaseCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class PlayerReleaseCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.PlayerReleaseCollector.invoke(scope)
    }
}
