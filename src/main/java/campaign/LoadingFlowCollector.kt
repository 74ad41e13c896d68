package campaign

import app.flow.collectFlow
import com.ixmedor.sub.presentation.campaign.CampaignFragment

/**
 * Forwards every loading value unchanged to setPremiumState in mainViewModel.
 */
internal suspend fun CampaignFragment.collectLoadingFlow() =
    campaignViewModel.loading.collectFlow { loading -> mainViewModel.setPremiumState(loading) }
