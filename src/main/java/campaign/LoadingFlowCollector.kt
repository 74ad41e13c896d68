package campaign

import com.ixmedor.sub.presentation.campaign.CampaignFragment

/**
 * Forwards every loading value unchanged to setLoading in mainViewModel.
 */
internal suspend fun CampaignFragment.collectLoadingFlow(): Unit =
    campaignViewModel.loading.collect { loading -> mainViewModel.setLoading(loading) }
