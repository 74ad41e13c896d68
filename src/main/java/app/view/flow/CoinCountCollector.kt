package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

internal suspend fun ViewFragment.collectCoinCount() {
    viewModel.coinCount.collectLatest { coins ->
        if (coins != null) {
            // Negative counts display as zero, e.g. -5 shows "0".
            binding!!.content.tvCoinCount.text = (max(coins, 0L)).toString()
        }
    }
}

/**
 * ViewFragment.collectCoinCount as the coroutine block the Watch tab starts, `new CoinCountCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class CoinCountCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectCoinCount()
    }
}
