/*
 * Keeps the auto-play label and toggle icon in step with shared preferences each time the main
 * view model emits user data. On Success it reads the auto-play flag, VIP status, both stored
 * limits and the play count, then writes the remaining plays and the limit into labelAutoPlay.
 * Loading and Error leave the views untouched, and invoke suspends while userData keeps emitting.
 */
package app.subscribe.flows

import app.banner.Resource
import com.ixmedor.get_sub.R
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment

class AutoPlayLabelCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.mainViewModel.userData.collect { state ->
            when (state) {
                is Resource.Loading -> {
                }

                is Resource.Success -> {
                    val enabled = fragment.sharedPref.isAutoPlayEnabled()
                    fragment.updateToggleIcon(enabled)


                    // 1. Get appropriate limit
                    var limitStr = if (fragment.sharedPref.isVip()) {
                        fragment.sharedPref.getStringValue("VIP_AUTO_PLAY_LIMIT") ?: "0"
                    } else {
                        fragment.sharedPref.getStringValue("REGULAR_AUTO_PLAY_LIMIT") ?: "0"
                    }

                    // 2. Parse auto-play count and compare with regular limit
                    val autoPlayCount = fragment.sharedPref.getAutoPlayCount()


                    // A non-VIP user already past the regular limit is shown the VIP limit
                    // instead, e.g. regular "5", VIP "20" and count 7 give limit 20 and remaining
                    // 13.
                    if (!fragment.sharedPref.isVip()) {
                        val regularLimit = fragment.sharedPref.getStringValue("REGULAR_AUTO_PLAY_LIMIT") ?: "0"
                        if (autoPlayCount > regularLimit.toInt()) {
                            limitStr = fragment.sharedPref.getStringValue("VIP_AUTO_PLAY_LIMIT") ?: "0"
                        }
                    }

                    // 3. Compute remaining
                    val remaining =
                        limitStr.toInt() - fragment.sharedPref.getAutoPlayCount()

                    // 4. Format label
                    fragment.binding.labelAutoPlay.text = String.format(
                        fragment.getString(R.string.label_auto_play),
                        remaining,
                        limitStr
                    )
                }

                is Resource.Error -> {
                }
            }
        }
    }
}
