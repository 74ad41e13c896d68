/*
 * Passes each loading value straight into the main view model's premium state.
 */
package campaign

import com.ixmedor.sub.presentation.campaign.CampaignFragment

internal suspend fun CampaignFragment.collectLoadingFlow(): Unit =
    campaignViewModel.loading.collect { loading -> mainViewModel.setPremiumState(loading) }
