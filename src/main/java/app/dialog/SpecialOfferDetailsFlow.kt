/*
 * Passes each non-null pair from the details view model's productDetailsFlow to the offer dialog's
 * bindOffer. SpecialOfferDetailsFlow wraps this for launching in a scope.
 */
package app.dialog

import app.dialog.ExclusiveOfferDialog as SpecialOfferDialog

internal suspend fun SpecialOfferDialog.collectDetailsOffers() {
    detailsViewModel.productDetailsFlow.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}

class SpecialOfferDetailsFlow(private val dialog: SpecialOfferDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectDetailsOffers()
}
