/*
 * A suspend block that ignores its scope and collects productsStateFlow into BoostStateCollector,
 * which renders each Resource state.
 */
package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.CoroutineScope

class BoostListCollector(
    private val fragment: BoostFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.boostViewModel.productsStateFlow.collect(
            BoostStateCollector(fragment)
        )
    }

}
