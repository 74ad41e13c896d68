/*
 * Collects the view model's banner flow and shows the matching banner fragment in the activity's
 * banner frame. For each non-null value, it reads the banner type from shared preferences, first
 * switching it to the promotion type when promotions are enabled. It then either replaces the
 * fragment in the frame or hides the frame. collectLatest cancels an unfinished emit when a newer
 * value arrives.
 */
package app.details.flows

import android.view.View
import androidx.fragment.app.commit
import app.banner.BannerType
import app.banner2.BannerFragment
import app.premium2.VipFragment2
import app.promotion.PromotionFragment
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.details.DetailsActivity
import kotlinx.coroutines.flow.collectLatest

internal class CampaignBannerCollector(private val activity: DetailsActivity) {
    suspend operator fun invoke() {
        activity.viewModel.bannerDataFlow.collectLatest(
            BannerFragmentCollector(activity)::emit
        )
    }

    private class BannerFragmentCollector(
        private val activity: DetailsActivity
    ) {
        suspend fun emit(bannerType: BannerType?) {
            // A null value leaves the frame and its current fragment as they are.
            if (bannerType == null) return

            try {
                // The stored type, not the emitted value, picks the fragment, and an enabled
                // promotion overrides whatever type was stored.
                if (activity.sharedPref.isPromotionEnabled()) {
                    activity.sharedPref.setBannerType(BannerType.PROMOTION.name)
                }

                val subscriptionFragment = when (activity.sharedPref.getBannerType()) {
                    BannerType.PROMOTION.name -> PromotionFragment("campaign_details")

                    BannerType.WEB.name -> BannerFragment("campaign_details")

                    BannerType.VIP.name -> VipFragment2("campaign_details")

                    else -> {
                        // An unknown or missing stored type hides the frame without removing the
                        // current fragment.
                        activity.binding.frameBanner.visibility = View.GONE
                        return
                    }
                }

                activity.binding.frameBanner.visibility = View.VISIBLE
                activity.supportFragmentManager.commit {
                    replace(R.id.frame_banner, subscriptionFragment)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while reading preferences or committing the transaction hides the
                // frame.
                activity.binding.frameBanner.visibility = View.GONE
            }
        }
    }
}
