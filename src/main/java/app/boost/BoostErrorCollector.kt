/*
 * A suspend block that ignores its scope argument and collects the boost view model's productsFlow
 * into BoostErrorDisplay.
 */
package app.boost

import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.CoroutineScope

class BoostErrorCollector(
    private val fragment: BoostFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        fragment.boostViewModel.productsFlow.collect(
            BoostErrorDisplay(fragment)
        )
    }

}
