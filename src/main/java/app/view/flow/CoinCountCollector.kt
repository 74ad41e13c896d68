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
