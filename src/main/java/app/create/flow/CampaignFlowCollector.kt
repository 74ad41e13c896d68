package app.create.flow

import app.coroutines.util.CoroutineUtils
import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Every campaignData emission is passed to updateCampaignTagView, which ignores null values.
 */
internal suspend fun collectCampaignFlow(activity: CreateActivity) {
    CoroutineUtils.collect(activity.viewModel().campaignData) { c ->
        updateCampaignTagView(activity, c)
    }
}
