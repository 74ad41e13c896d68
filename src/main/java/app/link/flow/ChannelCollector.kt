/*
 * Collects likesCountState and reads each successful payload as a CampaignData list for the
 * history adapter. The first non-empty list also stores the first campaign's channelId in shared
 * preferences and may reveal the player button. Loading, error, null and empty results leave the
 * screen unchanged.
 */
package app.link.flow

import android.view.View
import app.banner.Resource
import app.prefs.putStringPref
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ChannelCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        activity.viewModel.likesCountState.collectLatest { result ->
            when (result) {
                is Resource.Loading -> { }
                is Resource.Error -> {   }
                is Resource.Success -> {
                    val campaigns = result.data as List<CampaignData>? ?: return@collectLatest
                    if (campaigns.isNotEmpty()) {
                        // The save and the button reveal run only while no channel id is stored,
                        // so later emissions keep the first stored value.
                        if (activity.sharedPref().sharedPreferences.getString("_save_channel_id_", null) == null) {
                            activity.sharedPref().sharedPreferences.putStringPref("_save_channel_id_", campaigns[0].channelId)
                            if (activity.showAds) {
                                activity.binding.btnYtPlayer.visibility = View.VISIBLE
                            }
                        }
                        try {
                            // Campaigns sharing a videoUid collapse to their first occurrence, so
                            // uids a, b, a give two rows.
                            activity.historyAdapter.campaigns  = campaigns.distinctBy { it.videoUid }
                            activity.historyAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
