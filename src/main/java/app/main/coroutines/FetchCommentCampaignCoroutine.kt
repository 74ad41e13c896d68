/*
 * Requests a campaign fetch by sending Unit on the view model's productPurchaseChannel; send may
 * suspend until the channel accepts it.
 */
package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel

suspend fun MainViewModel.fetchCampaign() {
    productPurchaseChannel.send(Unit)
}

/** fetchCampaign as the call the Like & Comment tab makes, `FetchCommentCampaignCoroutine(viewModel)()`. */
class FetchCommentCampaignCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke() = viewModel.fetchCampaign()
}
