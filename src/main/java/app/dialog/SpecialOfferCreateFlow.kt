/*
 * Passes each non-null pair from the create view model's error flow to the offer dialog, here
 * aliased from ExclusiveOfferDialog. SpecialOfferCreateFlow wraps this for launching.
 */
package app.dialog

import app.dialog.ExclusiveOfferDialog as SpecialOfferDialog

internal suspend fun SpecialOfferDialog.collectCreateOffers() {
    createViewModel.error.collect { offer ->
        if (offer != null) {
            bindOffer(offer.first, offer.second)
        }
    }
}

class SpecialOfferCreateFlow(private val dialog: SpecialOfferDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectCreateOffers()
}
