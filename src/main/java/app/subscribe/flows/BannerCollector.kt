/*
 * Swaps the banner child fragment inside frameBanner whenever the main view model's banner flow
 * emits. pendingCampaignId remembers the banner type last applied, so the child fragment is
 * replaced only when the stored type differs from it. Unknown types and any exception hide the
 * frame instead.
 */
package app.subscribe.flows

import android.view.View
import app.banner.BannerType
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment
import app.premium2.VipFragment2
import app.promotion.PromotionFragment

class BannerCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.mainViewModel.banner.collect { type ->

            if (type == null) {
                fragment.pendingCampaignId = type.toString()
            }
            if (type != null) {
                try {
                    if (fragment.pendingCampaignId != fragment.sharedPref.getBannerType()) {
                        fragment.pendingCampaignId = fragment.sharedPref.getBannerType() ?: BannerType.EMPTY.name

                        val fragmentToShow = when (fragment.sharedPref.getBannerType()) {
                            BannerType.PROMOTION.name -> PromotionFragment()
                            BannerType.VIP.name -> VipFragment2()
                            else -> {
                                fragment.binding.frameBanner.visibility = View.GONE
                                return@collect
                            }
                        }

                        fragment.binding.frameBanner.visibility = View.VISIBLE
                        fragment.childFragmentManager.beginTransaction()
                            .replace(R.id.frame_banner, fragmentToShow)
                            .commit()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    fragment.binding.frameBanner.visibility = View.GONE
                }
            }
        }
    }
}
