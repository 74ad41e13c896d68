/*
 * Passes each non-null pair from the purchase view model's purchase flow to bindOffer.
 * SpecialOfferPurchaseFlow wraps this so it can be launched in a scope.
 */
package app.dialog

import app.dialog.ExclusiveOfferDialog as SpecialOfferDialog

internal suspend fun SpecialOfferDialog.collectPurchaseOffers() {
    purchaseViewModel.purchase.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}

class SpecialOfferPurchaseFlow(private val dialog: SpecialOfferDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectPurchaseOffers()
}
