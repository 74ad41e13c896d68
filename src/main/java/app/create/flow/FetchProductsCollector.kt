package app.create.flow

import com.ixmedor.sub.presentation.create.CreateViewModel
import app.banner.Resource

/**
 * Forward the fetched products state to the event channel
 * */
suspend fun CreateViewModel.FetchProductsCollector(state: Resource<ProductsState?>) {
    // Every state is forwarded unchanged, including Loading and null data.
    eventChannel.send(state)
}
