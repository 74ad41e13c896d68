package campaign

import app.banner.Resource
import app.flow.collectFlow
import com.ixmedor.sub.presentation.campaign.CampaignFragment

/**
 * Only Success messages refresh purchases; other states are ignored.
 */
internal suspend fun CampaignFragment.collectMainRefresh() =
    campaignViewModel.message.collectFlow { result ->
        if (result is Resource.Success)
            mainViewModel.observePurchases()
    }
