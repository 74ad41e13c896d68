package app.subscribe.flows

import com.ixmedor.sub.presentation.subscribe.SubscribeFragment
import e5.CoroutineUtils.collect

class ToggleStateCollector(
    private val fragment: SubscribeFragment
) {
    suspend operator fun invoke() {
        // The toggle is enabled exactly while loading is true.
        collect(fragment.subscribeViewModel.loading) { loading ->
            fragment.mainViewModel.setToggleEnabled(loading)
        }
    }
}
