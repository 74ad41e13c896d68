package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment

class BoostListCollector(
    private val fragment: BoostFragment
) {

    /**
     * Suspends for as long as the products state flow is collected.
     */
    suspend fun collect() {
        fragment.boostViewModel.productsStateFlow.collect(
            BoostStateCollector(fragment)
        )
    }

}
