package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment

class BoostPurchaseCollector(
    private val fragment: BoostFragment
) {

    /**
     * Collects refreshing signals for as long as the calling coroutine runs.
     */
    suspend fun collect() {
        fragment.purchaseViewModel.refreshing.collect(
            BoostRefreshCollector(fragment)
        )
    }

}
