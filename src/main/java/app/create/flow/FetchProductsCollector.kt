package app.create.flow

import com.ixmedor.sub.presentation.create.CreateViewModel
import app.banner.Resource
import com.ixmedor.sub.data.remote.dto.response.ProductDto

/**
 * Forward the fetched products state to the event channel
 * */
suspend fun CreateViewModel.FetchProductsCollector(state: Resource<ProductDto>) {
    // Every state is forwarded unchanged, including Loading and null data.
    eventChannel.send(state)
}
