/*
 * Renders the subscribe campaign into the fragment's content group whenever
 * subscribeViewModel.campaign emits. Success with data stores it in fragment.campaign, swaps the
 * empty group for the content group and fills the text and thumbnail. Error is mapped to a message
 * through errorMapper with CampaignType.SUBSCRIBE and shown. Loading, and Success with null data,
 * change nothing.
 */
package app.subscribe.flows

import android.view.View
import app.banner.Resource
import app.image.ImageLoaders
import campaign.CampaignType
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment

class CampaignDataCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.subscribeViewModel.campaign.collect { result ->
            when (result) {
                is Resource.Loading -> {
                }

                is Resource.Success -> {
                    val data = result.data

                    if (data != null) {
                        try {
                            // Stored before the views are filled, so the fragment keeps the
                            // campaign even if a binding step below throws.
                            fragment.campaign = data
                            with(fragment.binding) {
                                // INVISIBLE rather than GONE, so the empty group still takes up
                                // its layout space.
                                groupEmpty.visibility = View.INVISIBLE
                                groupContent.visibility = View.VISIBLE

                                channelTitle.text = data.channelTitle
                                viewDuration.text = data.viewDuration.toString()
                                reward.text = data.reward.toString()
                                channelDescription.text = data.channelDescription

                                ImageLoaders.loadUrlImage(
                                    imageThumbnail,
                                    fragment.requireContext(),
                                    data.channelThumbnailUrl
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                is Resource.Error -> {
                    fragment.showError(
                        fragment.subscribeViewModel.errorMapper.map(
                            result.error,
                            CampaignType.SUBSCRIBE
                        )
                    )
                }
            }
        }

        // Reached only after the campaign flow completes, since collect suspends until then.
        fragment.mainViewModel.setToggleEnabled(false)
    }
}
