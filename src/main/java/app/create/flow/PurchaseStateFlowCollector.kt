package app.create.flow

import kotlinx.coroutines.CoroutineScope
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

/**
 * Launched by CreateActivity's lifecycle scope; runs PurchaseStateFlowCollector for the activity.
 */
class PurchaseStateFlowCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.PurchaseStateFlowCollector()
}
