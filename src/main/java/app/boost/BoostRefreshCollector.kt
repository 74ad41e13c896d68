/*
 * Fetches boost products again each time refreshing emits true; false is ignored.
 */
package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.flow.FlowCollector

class BoostRefreshCollector(
    private val fragment: BoostFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) fragment.boostViewModel.fetchProducts()
    }

}
