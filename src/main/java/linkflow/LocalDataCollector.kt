/*
 * Collector that stores each product-id set in errorMessage as it arrives, with no Resource
 * wrapping and no change to loading.
 */
package linkflow

import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the stored product ids the billing service is built from.
 */
class LocalDataCollector(private val viewModel: LinkViewModel) : suspend (ProductSkusData) -> Unit {
    override suspend fun invoke(result: ProductSkusData) {
        viewModel.errorMessage.value = result
    }
}
