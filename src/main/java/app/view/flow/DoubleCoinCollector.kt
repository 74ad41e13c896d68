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
