package app.view.flow

import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

internal suspend fun ViewFragment.collectCoinCount() {
    viewModel.campaignDataLive.collectLatest { coins ->
        if (coins != null) {
            // Negative counts display as zero, e.g. -5 shows "0".
            binding!!.contentMain.txtDurationValue.text = (max(coins, 0L)).toString()
        }
    }
}
