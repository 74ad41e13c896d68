package app.promotion

import androidx.lifecycle.lifecycleScope
import app.banner.Resource
import app.banner.BannerType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun PromotionFragment.registerFlows() {
        lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives; other
            // Resource states are ignored.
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
                                sourceId == null -> mainViewModel.showBanner()
                                else -> detailsViewModel.showBanner()
                            }
                            // Returning keeps the previous banners unchanged.
                            return@collectLatest
                        }
                        banners = bannerList.toMutableList()
                        // Sorting by currency happens before switchBanner, so pageIndex indexes
                        // the sorted order.
                        banners.sortBy { it.currency }
                        PromotionFragment.switchBanner(this@registerFlows, pageIndex)
                    }
                    is Resource.Error -> {
                        if (!sharedPref.isSubscribed()) {
                            sharedPref.showAQuestion(BannerType.PROMOTION, "VIP")
                        } else {
                            sharedPref.showAQuestion(BannerType.PROMOTION, "WEB")
                        }
                        when (sourceId) {
                            null -> mainViewModel.showBanner()
                            else -> detailsViewModel.showBanner()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
