/*
 * Reacts to user-data results: each success that carries data updates the purchase view model's
 * coin text and shows a reward snackbar.
 */
package app.bribetix

import app.banner.Resource
import app.image.showSnackbar
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BribeTixFragment.collectCoins() {
    // collectLatest cancels an unfinished block when a newer value arrives, and error and loading
    // states are ignored.
    getBribeTixViewModel().userData.collectLatest {
        when (it) {
            is Resource.Error -> {
            }
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                it.data?.let { userData ->
                    purchaseViewModel.value.update(userData.coins.toString())
                    binding.root.showSnackbar(
                        "Congratulations! You got ${getDefaultSharedPref().getString("ADMOB_VIDEO_AD_REWARD_COINS")} coin!"
                    )
                }
            }
        }
    }
}
