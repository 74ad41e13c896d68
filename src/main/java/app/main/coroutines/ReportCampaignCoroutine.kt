/*
 * Routes a campaign's type to one of three view-model channels by sending one Unit.
 */
package app.main.coroutines

import com.ixmedor.sub.domain.entities.CampaignData
import com.ixmedor.sub.presentation.main.MainViewModel

internal suspend fun reportCampaign(campaignData: CampaignData, viewModel: MainViewModel) {
    // Any type other than these three strings sends nothing.
    when (campaignData.type) { "like" -> viewModel.dialogChannel.send(Unit); "subscribe" -> viewModel.navigationChannel.send(Unit); "comment" -> viewModel.productPurchaseChannel.send(Unit) }
}
