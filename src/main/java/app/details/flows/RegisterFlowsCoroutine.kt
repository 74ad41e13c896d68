/*
 * Fills the details screen's campaign card from each successful emission of the view model's
 * campaign flow. It also keeps the latest data on the activity and may ask it for a review prompt.
 * Null data and non-success states are skipped. Text, images, progress and a state icon are set in
 * turn; all formatting comes from DetailsActivity's static helpers. Any exception is sent to
 * crashlytics and printed, leaving whatever was already set in place.
 */
package app.details.flows

import android.view.View
import app.banner.Resource
import app.image.ImageLoaders
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.presentation.details.DetailsActivity

class RegisterFlowsCoroutine(private val activity: DetailsActivity) {

    suspend operator fun invoke() {
        activity.viewModel.campaign.collect { resource ->
            if (resource is Resource.Success<*>) {
                val data = resource.data as CampaignData?
                if (data != null) {
                    try {
                        val b = activity.binding
                        // The card is made visible first, so a failure later in this block leaves
                        // it shown but only partly filled.
                        b.cardCampaignDetails.visibility = View.VISIBLE
                        activity.campaignData = data

                        // populate card
                        b.textCampaignTitle.text =
                            if (data.type == "subscribe") data.channelTitle else data.videoTitle
                        b.textCampaignType.text = data.type
                        // Like the title, the image follows the type: "subscribe" uses the channel
                        // thumbnail, and any other type uses the video thumbnail.
                        ImageLoaders.loadUrlImage(
                            b.imageCampaign,
                            activity,
                            if (data.type == "subscribe") data.channelThumbnailUrl else data.videoThumbnailUrl
                        )
                        b.textProgress.text = DetailsActivity.getProgressText(data)
                        b.progressCampaign.progress = DetailsActivity.getProgressPercent(data)
                        // An unrecognised or null state, such as "deleted", falls through to the
                        // error icon.
                        ImageLoaders.loadResourceWithContext(
                            b.iconCampaignState,
                            activity,
                            when (data.state) {
                                "paused"    -> R.drawable.ic_pause_button
                                "active"    -> R.drawable.ic_running_state
                                "completed" -> R.drawable.ic_complete_state
                                else        -> R.drawable.ic_error_state
                            }
                        )
                        b.textStateDate.text = DetailsActivity.getStateDateText(data)
                        b.textStateLabel.text = DetailsActivity.getStateText(data)
                        b.textCreatedAt.text = DetailsActivity.getCreatedDateText(data.createdData)

                        // The check runs on every emission, so a campaign at 75 percent asks for
                        // the prompt each time the flow emits again.
                        if (DetailsActivity.getProgressPercent(data) >= 70) {
                            activity.showReviewPrompt()
                        }
                    } catch (ex: Exception) {
                        activity.crashlytics.recordException(ex)
                        ex.printStackTrace()
                    }
                }
            }
        }
    }
}
