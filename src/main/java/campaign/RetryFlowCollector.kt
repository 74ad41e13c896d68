package campaign

import app.banner.Resource
import app.flow.collectFlow
import com.ixmedor.sub.presentation.campaign.CampaignFragment

/**
 * Each Success from selection triggers a fresh campaign fetch; other states are ignored.
 */
internal suspend fun CampaignFragment.collectRetryFlow() =
    campaignViewModel.selection.collectFlow { result ->
        when(result) {
            is Resource.Success -> campaignViewModel.fetchCampaigns()

            else -> Unit // Do nothing
        }
    }
