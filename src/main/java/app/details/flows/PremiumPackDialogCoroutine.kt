/*
 * Sends a Unit navigation signal into the view model's channel; send suspends while the channel
 * cannot accept it.
 */
package app.details.flows

import com.ixmedor.sub.presentation.details.DetailsViewModel

class PremiumPackDialogCoroutine(private val viewModel: DetailsViewModel) {

    suspend operator fun invoke() {
        viewModel.navigationChannel.send(Unit)
    }
}
