/*
 * Sends one Unit signal on the view model's consumeChannel.
 */
package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel

internal suspend fun playVideo(viewModel: MainViewModel) { viewModel.consumeChannel.send(Unit) }
