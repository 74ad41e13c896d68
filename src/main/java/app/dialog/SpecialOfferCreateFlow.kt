package app.dialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun ExclusiveOfferDialog.collectCreateOffers() {
    createViewModel.value.error.collect { offer ->
        if (offer != null) {
            ExclusiveOfferDialog.bindOffer(this, offer.first, offer.second)
        }
    }
}

class SpecialOfferCreateFlow(private val dialog: ExclusiveOfferDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectCreateOffers()
}
