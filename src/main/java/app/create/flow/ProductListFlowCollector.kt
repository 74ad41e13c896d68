package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: Product list collection
 * */
suspend fun CreateActivity.ProductListFlowCollector() {
    // Product list Resource states arrive through viewModel.page and update the adapter.
    viewModel.page.collect { state ->
        ProductListCollector(state)
    }
}
