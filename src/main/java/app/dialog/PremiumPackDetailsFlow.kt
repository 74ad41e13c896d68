/*
 * Binds every successful product emitted on the details view model's errorFlow to the premium pack
 * dialog. PremiumPackDetailsFlow exposes this as a suspend function of a coroutine scope.
 */
package app.dialog

import app.banner.Resource

internal suspend fun PremiumPackDialog.collectDetailsErrors() {
    detailsViewModel.errorFlow.collect { result ->
        when (result) {
            is Resource.Success -> bindProduct(result.data)
            else -> {
                // Returning from the lambda skips only this value; collection goes on and the
                // dialog is left unchanged.
                if (result is Resource.Error) return@collect
                if (result is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackDetailsFlow(private val dialog: PremiumPackDialog) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The call suspends until the flow completes or the coroutine is cancelled.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = dialog.collectDetailsErrors()
}
