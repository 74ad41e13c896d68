/*
 * Each Success on the selection flow starts a fresh campaign fetch, and every other state is
 * ignored.
 */
package campaign

import app.banner.Resource
import com.ixmedor.sub.presentation.campaign.CampaignFragment

internal suspend fun CampaignFragment.collectRetryFlow(): Unit =
    campaignViewModel.selection.collect { result ->
        when(result) {
            is Resource.Success -> campaignViewModel.fetchCampaigns()

            else -> Unit // Do nothing
        }
    }
