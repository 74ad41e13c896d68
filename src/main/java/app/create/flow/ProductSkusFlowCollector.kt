package app.create.flow

import kotlinx.coroutines.CoroutineScope
import com.ixmedor.sub.presentation.create.CreateActivity

/**
 * Flow collection: collect product skus for billing service
 * */
suspend fun CreateActivity.ProductSkusFlowCollector() {
    // Each emitted sku set rebuilds the billing service; null emissions are ignored.
    viewModel.selectedOffer.collect { ProductSkusCollector(it) }
}

/**
 * Launched by CreateActivity's lifecycle scope; runs ProductSkusFlowCollector for the activity.
 */
class ProductSkusFlowCollector(private val activity: CreateActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.ProductSkusFlowCollector()
}
