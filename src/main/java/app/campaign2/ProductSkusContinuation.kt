/*
 * Emits the stored product SKU data once; on an Exception the trace is printed and the flow ends
 * without emitting anything.
 */
package app.campaign2

import com.ixmedor.sub.domain.entities.ProductSkusData
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ProductSkusData>.productSkusFlow(repository: LocalRepositoryFlowProvider)
{
    try
    {
        val data = repository.localRepo.getProductSkus()
        emit(data)
    } catch (exception: Exception)
    {
        exception.printStackTrace()
    }
}
