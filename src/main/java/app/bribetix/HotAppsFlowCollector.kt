/*
 * Shows or hides the hot-apps card from the view model's promotions flow and hands non-empty lists
 * to the cross-promotion adapter; an exception while handling one value is printed, and collection
 * goes on.
 */
package app.bribetix

import android.view.View
import app.banner.Resource
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BribeTixFragment.collectHotApps() {
    getBribeTixViewModel().hotApps.collectLatest {
        try {
            when (it) {
                is Resource.Error -> {
                }
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    // A success with null data skips this value and leaves the card's visibility
                    // unchanged.
                    val data = it.data ?: return@collectLatest

                    if (data.isNotEmpty()) {
                        binding.cardHotApps.visibility = View.VISIBLE

                        with(crossPromotionAdapter) {
                            promotions = data
                            notifyDataSetChanged()
                        }
                    } else
                        binding.cardHotApps.visibility = View.INVISIBLE
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
