package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel

/**
 * Signals on purchaseChannel and suspends until the channel accepts it.
 */
internal suspend fun pauseVideo(viewModel: MainViewModel) { viewModel.purchaseChannel.send(Unit) }
