/*
 * Renders the comment campaign's load state on the fragment. A success stores the campaign and
 * fills the content views, and an error is mapped for the COMMENT campaign type and shown on the
 * error panel. Loading does nothing. The wrapper class lets the fragment's lifecycle scope launch
 * the collection.
 */
package app.comment

import kotlinx.coroutines.CoroutineScope
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.banner.Resource
import campaign.CampaignType
import app.image.ImageLoaders
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.domain.entities.CampaignErrorData
import kotlinx.coroutines.flow.collectLatest

private suspend fun CommentFragment.registerLoadingFlow() {
    // Shows a mapped error on this fragment's error panel.
    fun CampaignErrorData.showError() = this@registerLoadingFlow.showError(this)
    commentViewModel.loadingFlow.collectLatest { resource ->
        when(resource) {
            is Resource.Loading -> {

            }

            is Resource.Success -> {
                // A Success with null data leaves the screen unchanged.
                resource.data?.run {
                    // Any exception from binding or loading the image is only printed, so
                    // collection keeps running. An example is requireContext throwing once the
                    // fragment is detached.
                    try {
                        // campaignData is assigned before any view is touched, so it stays set
                        // even if a later binding step throws.
                        campaignData = this
                        binding.groupEmpty.isInvisible = true
                        binding.groupContent.isVisible = true
                        binding.titleText.text = videoTitle
                        binding.durationText.text = viewDuration.toString()
                        binding.rewardText.text = reward.toString()
                        binding.descriptionText.text = channelDescription
                        ImageLoaders.loadUrlImage(binding.imageThumbnail, requireContext(), videoThumbnailUrl)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            is Resource.Error -> {
                commentViewModel.errorMapper.map(
                    resource.error,
                    CampaignType.COMMENT
                ).showError()
            }
        }
    }
    // This line is reached only after the loading flow completes, because collectLatest suspends
    // until then; a flow that never completes never disables the main view model here.
    this.mainViewModel.setEnabled(false)
}

/**
 * Launched by CommentFragment's lifecycle scope; runs registerLoadingFlow for the fragment.
 */
class CommentLoadingFlowCollector(private val fragment: CommentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.registerLoadingFlow()
}
