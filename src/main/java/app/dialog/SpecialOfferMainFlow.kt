package app.dialog

import kotlinx.coroutines.CoroutineScope

internal suspend fun ExclusiveOfferDialog.collectMainOffers() {
    mainViewModel.value.productWithDetailsFlow.collect { offer ->
        if (offer != null) {
            ExclusiveOfferDialog.bindOffer(this, offer.first, offer.second)
        }
    }
}

class SpecialOfferMainFlow(private val dialog: ExclusiveOfferDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectMainOffers()
}
