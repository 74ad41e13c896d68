package app.create.flow

import kotlinx.coroutines.CoroutineScope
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

/**
 * Launched by CreateActivity's lifecycle scope; runs ProductListFlowCollector for the activity.
 */
class ProductListFlowCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.ProductListFlowCollector()
}
