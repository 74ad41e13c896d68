package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: Purchase result collection
 * */
suspend fun CreateActivity.PurchaseStateFlowCollector() {
    // Purchase results arrive through viewModel.quantity as Resource states.
    viewModel.quantity.collect { state ->
        PurchaseResultCollector(state)
    }
}
