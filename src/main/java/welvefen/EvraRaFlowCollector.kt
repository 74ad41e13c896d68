/*
 * Fetches the coin products again each time the purchase view model's refreshing flow emits true,
 * and ignores false.
 */
package welvefen

import com.ixmedor.sub.presentation.coin.CoinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class EvraRaFlowCollector(private val fragment: CoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.purchaseViewModel.value.refreshing.collectLatest(Companion.CoinRefreshCollector(fragment)::emit)
    }

    companion object {
        class CoinRefreshCollector(private val fragment: CoinFragment) {
            suspend fun emit(refreshRequested: Boolean) {
                if (refreshRequested) {
                    // The results come back through the products flow that CoinListFlowCollector
                    // renders.
                    fragment.viewModel.value.fetchProducts()
                }
            }
        }
    }
}
