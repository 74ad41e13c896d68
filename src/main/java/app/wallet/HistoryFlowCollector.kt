/*
 * Collects the coin state flow and, on success with data, gives the history adapter a list
 * deduplicated by video uid, then redraws it; other states are ignored. The class exposes this as
 * a function taking a CoroutineScope, which it ignores.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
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
                        historyAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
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

/**
 * Launched by WalletActivity's lifecycle scope; runs collectHistory for the activity.
 */
class HistoryFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectHistory()
}
