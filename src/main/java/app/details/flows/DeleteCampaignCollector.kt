package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsViewModel

internal class DeleteCampaignCollector(private val viewModel: DetailsViewModel) {
    suspend operator fun invoke() {
        // Sends a bare signal; suspends while the channel has no room.
        viewModel.refundChannel.send(Unit)
    }
}
