/*
 * A suspend block that ignores its scope and collects the purchase view model's refreshing flow
 * into BoostRefreshCollector.
 */
package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.CoroutineScope

class BoostPurchaseCollector(
    private val fragment: BoostFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.purchaseViewModel.value.refreshing.collect(
            BoostRefreshCollector(fragment)
        )
    }

}
