package app.comment

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.banner.Resource
import campaign.CampaignType
import app.image.ImageLoaders
import com.ixmedor.sub.domain.entities.CampaignData
import kotlinx.coroutines.flow.collectLatest

suspend fun CommentFragment.registerLoadingFlow() {
    commentViewModel.loadingFlow.collectLatest { resource ->
        when(resource) {
            is Resource.Loading<*> -> {

            }

            is Resource.Success<*> -> {
                // Null data leaves the views unchanged.
                (resource.data as CampaignData?)?.run {
                    // Binding errors are only printed, which can leave the screen partly filled.
                    try {
                        // Stored before any view is touched, so it stays set even if binding
                        // throws.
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

            is Resource.Error<*> -> {
                showError(commentViewModel.errorMapper.mapError(
                    resource.error,
                    CampaignType.COMMENT
                ))
            }
        }
    }
    // Reached only after loadingFlow completes, because collectLatest suspends until then.
    this.mainViewModel.setLoading(false)
}
