/*
 * Drives the like screen from the like view model's campaign flow. Errors are mapped to a message
 * and shown, while successful data fills the campaign card and is kept on the fragment. In both
 * paths a set autoRefresh flag starts one comment-campaign fetch on the main view model and is
 * then cleared, so each setting of the flag yields a single fetch.
 */
package app.comment

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixmedor.sub.domain.entities.CampaignData
import app.image.ImageLoaders
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.main.coroutines.FetchCommentCampaignCoroutine
import app.banner.Resource
import campaign.CampaignType

class LikeCampaignCollector(private val fragment:LikeFragment){
    suspend operator fun invoke(){
        fragment.likeViewModel.campaignFlow.collectLatest(CampaignDataUpdater(fragment)::invoke)
        // Runs only after campaignFlow completes; if the collecting coroutine is cancelled,
        // collectLatest throws and this line is skipped.
        fragment.mainViewModel.setPremiumState(false)
    }
    class CampaignDataUpdater(private val fragment:LikeFragment){
        suspend operator fun invoke(u: Resource<*>){
            when (u) {
                is Resource.Error -> {
                    val msg =
                        fragment.likeViewModel.errorMapper.mapError(
                            u.error,
                            CampaignType.LIKE
                        )
                    fragment.showError(msg)
                    if (fragment.autoRefresh) {
                        // The fetch is launched in the main view model's scope, so it is not
                        // cancelled when a newer emission restarts this handler.
                        fragment.mainViewModel.viewModelScope.launch {
                            FetchCommentCampaignCoroutine(fragment.mainViewModel)()
                        }
                        fragment.autoRefresh = false
                    }

                }
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    (u.data as CampaignData?)?.apply {
                        // A Success with null data skips this whole block, including the
                        // auto-refresh below.
                        fragment.campaign = this
                        try {
                            fragment.binding.apply {
                                groupEmpty.visibility = View.INVISIBLE
                                groupContent.visibility = View.VISIBLE
                                textTitle.text = videoTitle
                                textDuration.text = viewDuration.toString()
                                textReward.text = reward.toString()
                                textDescription.text = channelDescription
                                ImageLoaders.loadUrlImage(
                                    imageThumbnail,
                                    fragment.requireContext(),
                                    videoThumbnailUrl
                                )
                            }

                        } catch (e: Exception) {
                            // Binding errors are only logged, so the auto-refresh below still
                            // runs.
                            e.printStackTrace()
                        }
                        if (fragment.autoRefresh) {
                            fragment.mainViewModel.viewModelScope.launch {
                                FetchCommentCampaignCoroutine(fragment.mainViewModel)()
                            }
                            fragment.autoRefresh = false
                        }

                    }
                }
            }
        }
    }
}
