/*
 * Drives the coin list from the view model's products flow, which CoinStateCollector handles state
 * by state. An error passes its AppError to CoinErrorDataFetcher, whose output reaches the screen
 * through eventFlow. Loading changes nothing. Success sorts the coins by quantity, hands them to
 * the adapter and shows the main layout.
 */
package welvefen

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.ixmedor.sub.domain.entities.CoinData
import com.ixmedor.sub.presentation.coin.CoinFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.banner.Resource
import java.util.Comparator

class CoinListFlowCollector(private val fragment: CoinFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.value.products.collectLatest(Companion.CoinStateCollector(fragment)::emit)
    }

    companion object {
        class CoinStateCollector(private val fragment: CoinFragment) {

            class CoinDataQuantityComparator : Comparator<CoinData> {
                override fun compare(o1: CoinData, o2: CoinData): Int {
                    // This sorts by ascending quantity, so quantities 5, 2, 9 become 2, 5, 9;
                    // sortedWith is stable, so equal quantities keep their incoming order.
                    return compareValues(o1.quantity, o2.quantity)
                }
            }

            suspend fun emit(state: Resource<out Any?>) {
                when (state) {
                    is Resource.Error -> {
                        val viewModel = fragment.viewModel.value
                        // Launching a new coroutine lets emit return at once, so collectLatest is
                        // not held up by the fetch.
                        viewModel.viewModelScope.launch {
                            CoinErrorDataFetcher(viewModel, state.error)(this)
                        }
                    }

                    is Resource.Loading<*> -> {
                        // Nothing to update while loading
                    }

                    is Resource.Success<*> -> {
                        // Null data ends this branch with no view changes; the cast is unchecked,
                        // so element types are not verified here.
                        val products = state.data as List<CoinData>? ?: return
                        fragment.binding!!.recyclerView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.TOP
                        }
                        fragment.coinAdapter.items = products.sortedWith(CoinDataQuantityComparator())
                        // Every row is redrawn, since the whole list was replaced.
                        fragment.coinAdapter.notifyDataSetChanged()
                        fragment.binding!!.grpMainLayout.visibility = View.VISIBLE
                        fragment.binding!!.progressBar.visibility = View.INVISIBLE
                        fragment.binding!!.errorBinding.emptyLayout.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
