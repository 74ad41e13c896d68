/*
 * Collects mainViewModel.bannerType and picks which fragment fills the banner frame. The choice
 * follows the banner type name read from sharedPref, and the emitted value is only checked for
 * null. pendingVideoId holds the last applied name, so the fragment is replaced only when the
 * stored name changes. Unknown names hide the frame, and any exception is printed and also hides
 * it. The class wraps the extension so callers can pass it as a suspend block.
 */
package app.view.flow

import android.view.View
import androidx.fragment.app.Fragment
import app.banner2.BannerFragment
import app.promotion.PromotionFragment
import app.premium2.VipFragment
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.view.ViewFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal val ViewFragment.BannerFlowCollector: suspend CoroutineScope.() -> Unit
  get() = {
    mainViewModel.bannerType.collectLatest { bannerType ->
      if (bannerType == null) {
        // null.toString() yields the text "null", which resets the remembered name so a later
        // non-null emission reloads the banner.
        pendingVideoId = bannerType.toString()
        return@collectLatest
      }
      try{

        if(pendingVideoId != sharedPref.bannerTypeName())
        {
          val loadFragment: Fragment

          // A missing stored name is remembered as "EMPTY", while the when below still sees null
          // and hides the frame; since "EMPTY" never equals null, the next emission repeats this.
          pendingVideoId = sharedPref.bannerTypeName() ?: "EMPTY"
          when(sharedPref.bannerTypeName())
          {
            "PROMOTION" -> {
              loadFragment =  PromotionFragment()
            }
            "VIP" -> {
              loadFragment = VipFragment()
            }
            "WEB" -> {
              loadFragment = BannerFragment()
            }
            else -> {
              binding!!.banner.frameBanner.visibility = View.GONE
              return@collectLatest
            }
          }

          binding!!.banner.frameBanner.visibility = View.VISIBLE
          parentFragmentManager.beginTransaction().apply {
            replace(R.id.frame_banner, loadFragment)
            commit()
          }
        }
      }catch (e: Exception){
        e.printStackTrace()
        binding?.banner?.frameBanner?.visibility = View.GONE
      }
    }
  }

/**
 * ViewFragment.BannerFlowCollector as the coroutine block the Watch tab starts, `new BannerFlowCollector(fragment, null)`; the second
 * argument (a completion slot) is always null and unused.
 */
class BannerFlowCollector(
    private val fragment: ViewFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.BannerFlowCollector.invoke(scope)
    }
}
