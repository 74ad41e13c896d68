package app.view.flow

import app.image.makeGone
import app.image.makeVisible
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectDoubleCoin() {
    viewModel.doubleCoinCount.collectLatest { doubleCoin ->
        binding!!.content.tvDoubleCoinCount.text = doubleCoin.toString()
        // Expiry is read from the view model on each emission, not from the emitted count.
        val isExpired = viewModel.isDoubleCoinExpired()
        // Hidden once expired, shown again otherwise.
        if (isExpired) {
            binding!!.content.btnDoubleCoin.makeGone()
        } else if (!isExpired) {
            binding!!.content.btnDoubleCoin.makeVisible()
        }
    }
}

/**
 * ViewFragment.collectDoubleCoin as the coroutine block the Watch tab starts, `new DoubleCoinCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class DoubleCoinCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectDoubleCoin()
    }
}
