package app.link.flow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.BoostData
import com.ixmedor.sub.presentation.link.LinkActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Collects and displays available boost packages.
 */
class BoostFlowCollector(private val activity: LinkActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = collectBoostPacks()

    /**
     * Collects boost package data and updates the adapter.
     * Keeps one package per currency, takes the first 3 and sorts them by quantity.
     */
    suspend fun collectBoostPacks() {
        val viewModel = activity.viewModel

        viewModel.boostState.collect { result ->
            when (result) {
                is Resource.Success -> {
                    result.data?.let { boostPackages ->
                        val adapter = activity.boostAdapter
                        // distinctBy keeps the first package seen for each currency, so input
                        // order decides which one survives. take(3) runs before sorting, so these
                        // are the first three currencies in that order, not the three smallest
                        // quantities.
                        val topBoosts = boostPackages
                            .distinctBy { it.currency }
                            .take(3)
                            .sortedWith(BoostQuantityComparator())

                        adapter.setBoostPacks(topBoosts)
                        // The whole list is replaced, so every row is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Ignore loading and error states for boosts
                }
            }
        }
    }

    /**
     * Comparator for sorting boost packages by quantity.
     */
    private class BoostQuantityComparator : Comparator<BoostData> {
        override fun compare(o1: BoostData, o2: BoostData): Int {
            // Ascending order: the smallest quantity comes first.
            return compareValues(o1.quantity, o2.quantity)
        }
    }
}
