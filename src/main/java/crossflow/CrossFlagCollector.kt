/*
 * A collector function for the cross-promotion query that writes each result into the view model.
 */
package crossflow

import app.banner.Resource
import com.ixmedor.sub.domain.entities.PromotionData
import com.ixmedor.sub.presentation.cross.CrossViewModel

/**
 * Publishes the loaded cross-promotions and lowers the loading flag.
 */
class CrossFlagCollector(private val viewModel: CrossViewModel) : suspend (Resource<List<PromotionData>>) -> Unit {
    override suspend fun invoke(result: Resource<List<PromotionData>>) {
        viewModel.crossCountFlow.value = result
        // Every emission lowers the flag, Loading included.
        viewModel.crossFlagFlow.value = false
    }
}
