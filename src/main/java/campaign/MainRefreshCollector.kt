/*
 * Requests purchases again on each Success from the message flow; Loading and Error emissions are
 * ignored.
 */
package campaign

import app.banner.Resource
import com.ixmedor.sub.presentation.campaign.CampaignFragment

internal suspend fun CampaignFragment.collectMainRefresh(): Unit =
    campaignViewModel.message.collect { result ->
        if (result is Resource.Success)
            mainViewModel.observePurchases()
    }
