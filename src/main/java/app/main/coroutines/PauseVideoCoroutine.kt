package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel

/**
 * Signals on purchaseChannel and suspends until the channel accepts it.
 */
internal suspend fun pauseVideo(viewModel: MainViewModel) { viewModel.purchaseChannel.send(Unit) }

/**
 * pauseVideo as the coroutine block the drawer's VIP item starts in the view model's scope,
 * `new PauseVideoCoroutine(viewModel, null)`; the completion slot is always null.
 */
class PauseVideoCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        pauseVideo(viewModel)
    }
}
