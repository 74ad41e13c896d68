/*
 * Each true emitted by refreshing triggers a view-model refresh, and false emissions do nothing.
 */
package app.bribetix

import kotlinx.coroutines.flow.collectLatest

internal suspend fun BribeTixFragment.collectRefreshing() {
    purchaseViewModel.value.refreshing.collectLatest { refreshing ->
        if (refreshing)
            getBribeTixViewModel().refresh()
    }
}
