/*
 * Watches the main view model's count flow and rebuilds the auto-play label from shared
 * preferences on each successful emission; error and loading emissions are ignored. collectLatest
 * cancels a handler still running when a newer value arrives. invoke suspends for as long as the
 * flow is collected.
 */
package app.comment

import com.ixmedor.get_sub.R
import kotlinx.coroutines.flow.collectLatest
import app.banner.Resource

class CommentAutoPlayCollector(private val fragment: CommentFragment) {
    suspend operator fun invoke() {
        fragment.mainViewModel.countFlow.collectLatest(AutoPlayLabelUpdater(fragment)::invoke)
    }

    class AutoPlayLabelUpdater(private val fragment: CommentFragment) {
        suspend operator fun invoke(u: Resource<*>) = when (u) {
            is Resource.Error -> Unit
            is Resource.Success -> {
                val state = fragment.sharedPref.isAutoPlayEnabled()
                fragment.updateToggleIcon(state)
                val limit =
                    if (fragment.sharedPref.isVip()) fragment.sharedPref.getConfig("VIP_AUTO_PLAY_LIMIT")
                        ?: "0"
                    else fragment.sharedPref.getConfig("REGULAR_AUTO_PLAY_LIMIT") ?: "0"
                val playedCount = fragment.sharedPref.getAutoPlayCount()
                // The check is a strict greater-than, so a regular user whose count equals the
                // regular limit keeps that limit; a missing config value falls back to "0".
                val normalLimit = !fragment.sharedPref.isVip() && playedCount > (fragment.sharedPref.getConfig("REGULAR_AUTO_PLAY_LIMIT")
                    ?: "0").toInt()
                // A regular user past the regular limit is shown the VIP limit instead
                val freeLimit = if (normalLimit) {
                    fragment.sharedPref.getConfig("VIP_AUTO_PLAY_LIMIT")
                        ?: "0"
                } else {
                    limit
                }
                // Example: a regular user with regular limit 5, VIP limit 10 and count 7 sees 10 -
                // 7 = 3 remaining of 10, while count 3 gives 2 of 5.
                fragment.binding.textAutoPlay.text =
                    String.format(fragment.getString(R.string.label_auto_play),
                        freeLimit.toInt() - fragment.sharedPref.getAutoPlayCount(), freeLimit)
            }
            is Resource.Loading -> Unit
            else -> Unit
        }
    }

}
