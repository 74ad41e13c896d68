/*
 * Reacts to the count flow. A Success refreshes purchases and then reloads campaigns, in that
 * order. An Error shows its message as a toast, and a null message is skipped through return@let.
 */
package campaign

import app.banner.Resource
import app.image.showToast
import com.ixmedor.sub.presentation.campaign.CampaignFragment

internal suspend fun CampaignFragment.collectMessages(): Unit =
    campaignViewModel.count.collect { result ->
        when(result) {
            is Resource.Success -> {
                mainViewModel.observePurchases()
                campaignViewModel.fetchCampaigns()
            }
            is Resource.Error -> result.message.let { message ->
                requireActivity().showToast(
                    message ?: return@let
                )
            }
            else -> Unit // Do nothing
        }
    }
