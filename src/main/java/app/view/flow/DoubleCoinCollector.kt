package app.view.flow

import app.image.makeGone
import app.image.makeVisible
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ViewFragment.collectDoubleCoin() {
    viewModel.rewardPointsLive.collectLatest { doubleCoin ->
        binding!!.contentMain.txtRewardValue.text = doubleCoin.toString()
        // Expiry is read from the view model on each emission, not from the emitted count.
        val isExpired = viewModel.canAfford()
        // Hidden once expired, shown again otherwise.
        if (isExpired) {
            binding!!.contentMain.btnDoubleCoin.makeGone()
        } else if (!isExpired) {
            binding!!.contentMain.btnDoubleCoin.makeVisible()
        }
    }
}
