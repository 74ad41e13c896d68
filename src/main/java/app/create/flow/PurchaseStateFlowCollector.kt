package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity
import util.collect

/**
 * Flow collection: Purchase result collection
 * */
suspend fun CreateActivity.PurchaseStateFlowCollector() {
    // Purchase results arrive through viewModel.quantity as Resource states.
    collect(viewModel.quantity) { state ->
        PurchaseResultCollector(state)
    }
}
