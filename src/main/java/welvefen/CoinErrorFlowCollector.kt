/*
 * Shows error events on the coin screen. invoke collects the view model's eventFlow. For each
 * non-null ErrorData it hides the main layout and progress bar, shows the empty layout, and fills
 * in its title, description and image.
 */
package welvefen

import android.view.View
import com.ixmedor.sub.domain.entities.ErrorData
import com.ixmedor.sub.presentation.coin.CoinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CoinErrorFlowCollector(private val fragment: CoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest suspends until the flow ends, and it cancels an unfinished emit when a
        // newer event arrives.
        fragment.viewModel.value.eventFlow.collectLatest(Companion.CoinErrorCollector(fragment)::emit)
    }

    companion object {
        class CoinErrorCollector(private val fragment: CoinFragment) {
            suspend fun emit(error: ErrorData?) {
                if (error != null) {
                    // Any exception here is printed and then swallowed, including the
                    // NullPointerException thrown when binding is null, and views already changed
                    // stay as they are.
                    try {
                        fragment.binding!!.grpMainLayout.visibility = View.INVISIBLE
                        fragment.binding!!.progressBar.visibility = View.INVISIBLE
                        fragment.binding!!.errorBinding.emptyLayout.visibility = View.VISIBLE
                        // The refresh button shows only for errors flagged isRefresh; INVISIBLE
                        // still keeps its space in the layout.
                        if (error.isRefresh) {
                            fragment.binding!!.errorBinding.btnRefresh.visibility = View.VISIBLE
                        } else {
                            fragment.binding!!.errorBinding.btnRefresh.visibility = View.INVISIBLE
                        }
                        fragment.binding!!.errorBinding.textTitle.text = error.title
                        fragment.binding!!.errorBinding.textDesc.text = error.desc
                        fragment.binding!!.errorBinding.imageView.setImageDrawable(error.image)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
