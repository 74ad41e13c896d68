/*
 * Watches the main view model's banner flow and sets the banner frame to a VIP fragment, a
 * promotion fragment or nothing. The emitted value only gates the update, because the banner shown
 * comes from the banner type stored in shared preferences. The fragment's currentBannerType
 * remembers the last type applied, so the frame is rebuilt only when the stored type changes.
 */
package app.comment

import android.view.View
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.like_and_comment.LikeAndCommentFragment
import kotlinx.coroutines.flow.collectLatest
import app.promotion.PromotionFragment
import app.banner.BannerType
import app.premium2.VipFragment2

class LikeAndCommentBannerCollector(private val fragment:LikeAndCommentFragment) {
    suspend operator fun invoke() {
        fragment.mainViewModel.bannerFlow.collectLatest(BannerFrameUpdater(fragment)::invoke)
    }
    class BannerFrameUpdater(private val fragment: LikeAndCommentFragment){
        suspend operator fun invoke(u:BannerType?) {
            if(u==null){
                // A null emission stores the string "null", so the next non-null emission sees a
                // change against any other stored type and rebuilds the banner.
                fragment.currentBannerType=u.toString()
            }
            u?.let {
                try {
                    // The banner is only replaced when the stored type has changed
                    if (fragment.currentBannerType != fragment.sharedPref.getBannerType()) {
                        // A missing stored type is recorded as "EMPTY" and falls to the hidden
                        // branch below.
                        fragment.currentBannerType = fragment.sharedPref.getBannerType() ?: "EMPTY"
                        when (fragment.sharedPref.getBannerType()) {
                            BannerType.VIP.toString() -> {
                                fragment.binding.frameBanner.visibility = View.VISIBLE
                                val banner = VipFragment2(null)
                                val transaction = fragment.parentFragmentManager.beginTransaction()
                                // replace removes any fragment already in frame_banner, so only
                                // one banner is attached there at a time.
                                transaction.replace(R.id.frame_banner, banner)
                                transaction.commit()
                            }
                            BannerType.PROMOTION.toString() -> {
                                fragment.binding.frameBanner.visibility = View.VISIBLE
                                val banner = PromotionFragment(null)
                                val transaction = fragment.parentFragmentManager.beginTransaction()
                                transaction.replace(R.id.frame_banner, banner)
                                transaction.commit()
                            }
                            else -> {
                                fragment.binding.frameBanner.visibility = View.GONE
                            }

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure while swapping hides the frame, so a failed swap leaves no
                    // banner visible.
                    fragment.binding.frameBanner.visibility = View.GONE
                }

            }
            Unit
        }
    }
}
