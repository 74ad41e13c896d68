package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: collect product skus for billing service
 * */
suspend fun CreateActivity.ProductSkusFlowCollector() {
    // Each emitted sku set rebuilds the billing service; null emissions are ignored.
    viewModel.selectedOffer.collect { ProductSkusCollector(it) }
}
