package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity
import util.collect

/**
 * Flow collection: Product list collection
 * */
suspend fun CreateActivity.ProductListFlowCollector() {
    // Product list Resource states arrive through viewModel.page and update the adapter.
    collect(viewModel.page) { state ->
        ProductListCollector(state)
    }
}
