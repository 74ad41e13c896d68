package app.dialog

import app.banner.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends until the events flow completes or the calling coroutine is cancelled.
 */
internal suspend fun PremiumPackDialog.collectCreateEvents() {
    createViewModel.value.events.collect { ev ->
        when (ev) {
            is Resource.Success -> PremiumPackDialog.showProduct(this, ev.data)
            else -> {
                if (ev is Resource.Error) return@collect
                if (ev is Resource.Loading) return@collect
            }
        }
    }
}

class PremiumPackCreateFlow(private val dialog: PremiumPackDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = dialog.collectCreateEvents()
}
