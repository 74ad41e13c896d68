package app.details.flows

import app.banner.Resource
import com.ixmedor.sub.presentation.details.DetailsViewModel

internal class RecreateCampaignCollector(
    private val viewModel: DetailsViewModel
) {
    suspend operator fun invoke(params: Resource<*>) {
        // Any Resource state is forwarded; suspends while the channel has no room.
        viewModel.bannerChannel.send(params)
    }
}
