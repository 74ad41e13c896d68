package app.wallet

import app.banner.Resource
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectHistory() {
    viewModel.coinsLive.collect { state ->
        when (state) {
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                state.data?.let { coins ->
                    try {
                        // One history entry per video
                        historyAdapter.campaigns = coins.distinctBy { it.videoUid }
                        // The whole list is replaced, so a full refresh is used; distinctBy keeps
                        // the first entry per video.
                        historyAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        // If this fails, the adapter keeps its previous list.
                        e.printStackTrace()
                    }
                }
            }
            is Resource.Error -> {
            }
            else -> {}
        }
    }
}
