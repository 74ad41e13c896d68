package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsViewModel

internal class DeleteCampaignCollector(private val viewModel: DetailsViewModel) {
    /** The form the menu listener uses, `new DeleteCampaignCollector(viewModel, null)`; the completion slot is unused. */
    constructor(viewModel: DetailsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    suspend operator fun invoke() {
        // Sends a bare signal; suspends while the channel has no room.
        viewModel.refundChannel.send(Unit)
    }
}
