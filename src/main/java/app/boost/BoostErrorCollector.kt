package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment

class BoostErrorCollector(
    private val fragment: BoostFragment
) {

    /**
     * Suspends while collecting productsFlow. Each non-null ErrorData swaps content for the error
     * panel.
     */
    suspend fun collect() {
        fragment.boostViewModel.productsFlow.collect(
            BoostErrorDisplay(fragment)
        )
    }

}
