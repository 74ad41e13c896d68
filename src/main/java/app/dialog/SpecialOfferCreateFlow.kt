package app.dialog

import kotlinx.coroutines.flow.collect

internal suspend fun SpecialOfferDialog.collectCreateOffers() {
    createViewModel.error.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}
