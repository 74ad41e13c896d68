/*
 * Mirrors subscribeViewModel's loading flag onto the main toggle: enabled while loading is true,
 * disabled when false.
 */
package app.subscribe.flows

import com.ixmedor.sub.presentation.subscribe.SubscribeFragment

class ToggleStateCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.subscribeViewModel.loading.collect { loading ->
            fragment.mainViewModel.setToggleEnabled(loading)
        }
    }
}
