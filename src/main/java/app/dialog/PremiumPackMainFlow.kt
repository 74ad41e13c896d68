package app.dialog

import app.banner.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Error and Loading end only this emission; collecting continues and nothing is rebound.
 */
internal suspend fun PremiumPackDialog.collectMainProducts() {
    mainViewModel.value.fetchProductsFlow.collect { resource ->
        when (resource) {
            is Resource.Success -> PremiumPackDialog.showProduct(this, resource.data)
            else -> {
                if (resource is Resource.Error) return@collect
                if (resource is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackMainFlow(private val dialog: PremiumPackDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectMainProducts()
}
