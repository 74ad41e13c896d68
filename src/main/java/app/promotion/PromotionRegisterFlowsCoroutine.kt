/*
 * Subscribes the promotion fragment to the view model's countState inside lifecycleScope and uses
 * each state to drive the banners. A non-empty Success sorts the banners by currency and shows the
 * page at pageIndex. An empty Success or an Error records a PROMOTION question, "VIP" when the
 * user is not subscribed and "WEB" otherwise. It then calls mainViewModel.showError when sourceId
 * is null and detailsViewModel.showDetails otherwise. collectLatest cancels work still running for
 * an older state when a newer one arrives, and any other state is ignored.
 */
package app.promotion

import androidx.lifecycle.lifecycleScope
import app.banner.Resource
import app.banner.BannerType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun PromotionFragment.registerFlows() {
        lifecycleScope.launch {
            promotionViewModel.countState.collectLatest { state ->
                when (state) {
                    is Resource.Success -> {
                        val bannerList = state.data
                        // A null or empty list is handled like an error: the banner type is
                        // stored, then the main or details view model (by sourceId) shows the next
                        // banner.
                        if (bannerList.isNullOrEmpty()) {
                            if (!sharedPref.isSubscribed()) {
                                sharedPref.showAQuestion(BannerType.PROMOTION, "VIP")
                            } else {
                                sharedPref.showAQuestion(BannerType.PROMOTION, "WEB")
                            }
                            when {
                                sourceId == null -> mainViewModel.showError()
                                else -> detailsViewModel.showDetails()
                            }
                            // This leaves only the handling of the current state, and collection
                            // carries on for later states.
                            return@collectLatest
                        }
                        // toMutableList makes a new list, so the sort below does not reorder
                        // state.data itself.
                        mBannerList = bannerList.toMutableList()
                        mBannerList.sortBy { it.currency }
                        // mBannerList is replaced and sorted before switchBanner is called with
                        // the current pageIndex.
                        switchBanner(pageIndex)
                    }
                    is Resource.Error -> {
                        // This follows the same question-and-routing steps as the empty-list case
                        // above.
                        if (!sharedPref.isSubscribed()) {
                            sharedPref.showAQuestion(BannerType.PROMOTION, "VIP")
                        } else {
                            sharedPref.showAQuestion(BannerType.PROMOTION, "WEB")
                        }
                        when (sourceId) {
                            null -> mainViewModel.showError()
                            else -> detailsViewModel.showDetails()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
