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
