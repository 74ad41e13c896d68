package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Every campaignData emission is passed to updateCampaignTagView, which ignores null values.
 */
internal suspend fun collectCampaignFlow(activity: CreateActivity) {
    activity.viewModel.campaignData.collect { c ->
        updateCampaignTagView(activity, c)
    }
}
