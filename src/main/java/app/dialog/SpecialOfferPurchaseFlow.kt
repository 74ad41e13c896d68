package app.dialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun ExclusiveOfferDialog.collectPurchaseOffers() {
    // Suspends until purchase completes or the calling coroutine is cancelled.
    purchaseViewModel.value.purchase.collect { offer ->
        if (offer != null) {
            ExclusiveOfferDialog.bindOffer(this, offer.first, offer.second)
        }
    }
}

class SpecialOfferPurchaseFlow(private val dialog: ExclusiveOfferDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectPurchaseOffers()
}
