/*
 * Binds every successful product from the main view model's fetchProductsFlow to the premium pack
 * dialog. PremiumPackMainFlow wraps this as a suspend function of a coroutine scope.
 */
package app.dialog

import app.banner.Resource

internal suspend fun PremiumPackDialog.collectMainProducts() {
    mainViewModel.fetchProductsFlow.collect { resource ->
        when (resource) {
            is Resource.Success -> bindProduct(resource.data)
            else -> {
                // Failed or loading results leave the dialog showing whatever was bound before,
                // and collection continues.
                if (resource is Resource.Error) return@collect
                if (resource is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackMainFlow(private val dialog: PremiumPackDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectMainProducts()
}
