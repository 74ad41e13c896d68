/*
 * Binds every successful product from the create view model's events to the premium pack dialog.
 * PremiumPackCreateFlow wraps this as a suspend function of a coroutine scope.
 */
package app.dialog

import app.banner.Resource

internal suspend fun PremiumPackDialog.collectCreateEvents() {
    createViewModel.events.collect { ev ->
        when (ev) {
            is Resource.Success -> bindProduct(ev.data)
            else -> {
                // Error and Loading only end handling of this emission, so the dialog keeps the
                // last bound product.
                if (ev is Resource.Error) return@collect
                if (ev is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackCreateFlow(private val dialog: PremiumPackDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectCreateEvents()
}
