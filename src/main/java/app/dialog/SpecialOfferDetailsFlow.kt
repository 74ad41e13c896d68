package app.dialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun ExclusiveOfferDialog.collectDetailsOffers() {
    detailsViewModel.value.productDetailsFlow.collect { offer ->
        if (offer != null) {
            // Argument order follows the pair: first, then second.
            ExclusiveOfferDialog.bindOffer(this, offer.first, offer.second)
        }
    }
}

class SpecialOfferDetailsFlow(private val dialog: ExclusiveOfferDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectDetailsOffers()
}
