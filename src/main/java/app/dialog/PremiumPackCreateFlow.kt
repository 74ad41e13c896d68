package app.dialog

import app.banner.Resource
import kotlinx.coroutines.flow.collect

/**
 * Suspends until the events flow completes or the calling coroutine is cancelled.
 */
internal suspend fun PremiumPackDialog.collectCreateEvents() {
    createViewModel.events.collect { ev ->
        when (ev) {
            is Resource.Success -> bindProduct(ev.data)
            else -> {
                if (ev is Resource.Error) return@collect
                if (ev is Resource.Loading) return@collect
            }
        }
    }
}
