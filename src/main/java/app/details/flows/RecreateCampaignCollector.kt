package app.details.flows

import app.banner.Resource
import com.ixmedor.sub.presentation.details.DetailsViewModel

internal class RecreateCampaignCollector(
    private val viewModel: DetailsViewModel
) {
    /** The form the recreate listener uses, `new RecreateCampaignCollector(model, null)`; the completion slot is unused. */
    constructor(viewModel: DetailsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    suspend operator fun invoke(params: Resource<*>) {
        // Any Resource state is forwarded; suspends while the channel has no room.
        viewModel.bannerChannel.send(params)
    }
}
