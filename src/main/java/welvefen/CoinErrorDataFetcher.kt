/*
 * Sends null to the coin view model's event channel, then starts collecting the use case's error
 * data for the given AppError in the view model's scope, passing each item to that same channel.
 */
package welvefen

import androidx.lifecycle.viewModelScope
import com.ixmedor.sub.domain.entities.ErrorData
import com.ixmedor.sub.presentation.coin.CoinViewModel
import errors.AppError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CoinErrorDataFetcher(
    private val viewModel: CoinViewModel,
    private val errorEntity: AppError
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The null goes out before any error data, and CoinErrorCollector ignores null events.
        viewModel.eventChannel.send(null)
        // Each error data produced by the use case is forwarded to the event channel
        fun logic() = viewModel.productUseCase.getErrorData(errorEntity)
            .onEach(Companion.CoinErrorDataEmitter(viewModel)::emit)
        // launchIn returns at once, so invoke finishes as soon as collection starts, and
        // collection runs as long as viewModelScope.
        logic().launchIn(viewModel.viewModelScope)
    }

    companion object {
        class CoinErrorDataEmitter(private val viewModel: CoinViewModel) {

            suspend fun emit(errorData: ErrorData) {
                viewModel.eventChannel.send(errorData)
            }

        }
    }
}
