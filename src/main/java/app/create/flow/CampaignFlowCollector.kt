/*
 * Forwards each value emitted by the view model's campaignData flow to updateCampaignTagView.
 * CampaignFlowCollector wraps this as a suspend lambda, and collection suspends until the flow
 * completes or the coroutine is cancelled.
 */
package app.create.flow

import kotlinx.coroutines.CoroutineScope
import com.ixmedor.sub.presentation.create.CreateActivity

internal suspend fun collectCampaignFlow(activity: CreateActivity) {
    activity.viewModel.campaignData.collect { c ->
        updateCampaignTagView(activity, c)
    }
}

/**
 * Launched by CreateActivity's lifecycle scope; runs collectCampaignFlow for the activity.
 */
class CampaignFlowCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectCampaignFlow(activity)
}
