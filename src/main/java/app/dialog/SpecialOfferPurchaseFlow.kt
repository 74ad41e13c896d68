package app.dialog

import kotlinx.coroutines.flow.collect

internal suspend fun SpecialOfferDialog.collectPurchaseOffers() {
    // Suspends until purchase completes or the calling coroutine is cancelled.
    purchaseViewModel.purchase.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}
