/*
 * Renders each product Resource on the boost fragment. Success splits the list by currency code
 * into four adapters and shows the main layout. Loading changes nothing. Error is handed to the
 * view model's handleError.
 */
package app.boost

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.banner.Resource
import com.ixmedor.sub.domain.entities.BoostData
import com.ixmedor.sub.presentation.boost.BoostFragment
import kotlinx.coroutines.flow.FlowCollector

class BoostStateCollector(
    private val fragment: BoostFragment
) : FlowCollector<Resource<List<BoostData>>> {

    override suspend fun emit(value: Resource<List<BoostData>>) {
        when (value) {
            is Resource.Loading -> {
                // nothing is updated while loading
            }

            is Resource.Success -> {
                // Success with null data leaves every view unchanged.
                value.data?.let { boostList ->
                    fragment.apply {
                        // Pins the content layout to the top at full width and content height
                        // before the lists are filled.
                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.TOP
                        binding.contentLayout.layoutParams = params
                        // each list shows the packs of one currency, smallest quantity first
                        viewBoostAdapter.run {
                            // Only currency codes 2 through 5 are shown, so an item with any other
                            // code appears in no list. sortedWith is stable: quantities 500, 100,
                            // 100 come out as 100, 100, 500, with the two 100s in their original
                            // order.
                            items = boostList.filter { it.currency == 2 }
                                .sortedWith(ViewBoostComparator())
                            // The whole list is replaced, so the adapter is told that every row
                            // changed.
                            notifyDataSetChanged()
                        }
                        subsBoostAdapter.run {
                            items = boostList.filter { it.currency == 3 }
                                .sortedWith(SubsBoostComparator())
                            notifyDataSetChanged()
                        }
                        likeBoostAdapter.run {
                            items = boostList.filter { it.currency == 4 }
                                .sortedWith(LikeBoostComparator())
                            notifyDataSetChanged()
                        }
                        commentBoostAdapter.run {
                            items = boostList.filter { it.currency == 5 }
                                .sortedWith(CommentBoostComparator())
                            notifyDataSetChanged()
                        }
                        // The main layout is shown and the progress bar and error layout are
                        // hidden only after all four adapters are filled.
                        binding.grpMainLayout.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.contentError.emptyLayout.visibility = View.INVISIBLE
                    }
                }
            }

            is Resource.Error -> {
                // No view is changed for an error here; the error is only passed to the view
                // model.
                fragment.boostViewModel.handleError(value.error)
            }
        }
    }

}
