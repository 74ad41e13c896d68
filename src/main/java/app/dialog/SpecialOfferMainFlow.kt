package app.dialog

import kotlinx.coroutines.flow.collect

internal suspend fun SpecialOfferDialog.collectMainOffers() {
    mainViewModel.productWithDetailsFlow.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}
