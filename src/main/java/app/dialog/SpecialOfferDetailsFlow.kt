package app.dialog

import kotlinx.coroutines.flow.collect

internal suspend fun SpecialOfferDialog.collectDetailsOffers() {
    detailsViewModel.productDetailsFlow.collect { offer ->
        if (offer != null) {
            // Argument order follows the pair: first, then second.
            bindOffer(offer.first, offer.second)
        }
    }
}
