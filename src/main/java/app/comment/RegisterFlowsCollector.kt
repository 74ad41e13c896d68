/*
 * Keeps the auto-play label and toggle icon of a LikeFragment in step with the view model's
 * autoPlayState. collect suspends for as long as it runs collectLatest, handing each state to
 * AutoPlayLabelUpdater.update. Loading and Error states leave the screen as it is. Only Success
 * reads the stored settings and rewrites both views.
 */
package app.comment

import app.banner.Resource
import com.ixmedor.get_sub.R
import kotlinx.coroutines.flow.collectLatest

class RegisterFlowsCollector(private val fragment: LikeFragment) {

    suspend fun collect() {
        // collectLatest cancels an update still in progress when a newer state arrives.
        fragment.mainViewModel.autoPlayState.collectLatest(AutoPlayLabelUpdater(fragment)::update)
    }

    private class AutoPlayLabelUpdater(private val fragment: LikeFragment) {
        suspend fun update(state: Resource<*>) {
            when (state) {
                is Resource.Loading -> return
                is Resource.Success -> {
                    val isMonetaryEnabled = fragment.sharedPref.isAutoPlayEnabled()
                    fragment.updateToggleIcon(isMonetaryEnabled)

                    val isVip = fragment.sharedPref.isVip()
                    val autoPlayLimitCount = if (isVip) {
                        // A missing config value falls back to "0", so the label then shows a
                        // limit of zero.
                        fragment.sharedPref.getConfig("VIP_AUTO_PLAY_LIMIT") ?: "0"
                    } else {
                        fragment.sharedPref.getConfig("REGULAR_AUTO_PLAY_LIMIT") ?: "0"
                    }
                    val autoPlayCount = fragment.sharedPref.getAutoPlayCount()

                    // A non-VIP user whose count exceeds the regular limit is shown the VIP limit
                    // instead. For example, with regular "5", VIP "20" and count 7, the limit is
                    // 20 and 13 remain; with count 3, the limit is 5 and 2 remain.
                    val finalAutoPlayLimit = if (!fragment.sharedPref.isVip() &&
                        autoPlayCount > (fragment.sharedPref.getConfig("REGULAR_AUTO_PLAY_LIMIT") ?: "0").toInt()
                    ) {
                        fragment.sharedPref.getConfig("VIP_AUTO_PLAY_LIMIT") ?: "0"
                    } else {
                        autoPlayLimitCount
                    }

                    val remainingAutoPlays = finalAutoPlayLimit.toInt() - fragment.sharedPref.getAutoPlayCount()
                    fragment.binding!!.autoPlayLabel.text = String.format(
                        fragment.getString(R.string.label_auto_play), remainingAutoPlays, finalAutoPlayLimit
                    )
                }
                is Resource.Error -> return
            }
        }
    }
}
