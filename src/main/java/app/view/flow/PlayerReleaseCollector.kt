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
