/*
 * Applies one Resource state of the offer list to CreateActivity: Error hides the purchase
 * recycler view, Success with a list hands it to coinAdapter, and Loading does nothing.
 */
package app.create.flow

import com.ixmedor.sub.presentation.create.CreateActivity
import app.image.makeGone
import com.ixmedor.sub.domain.entities.CoinOfferData as Offer
import app.banner.Resource
import app.banner.Resource.Error
import app.banner.Resource.Loading
import app.banner.Resource.Success

/**
 * Show the loaded products in the adapter, hide the list on error
 * */
fun CreateActivity.ProductListCollector(state: Resource<List<Offer>?>) {
    when (state) {
        is Loading -> {}
        is Error -> binding.purchaseRecyclerView.makeGone()
        is Success -> state.data?.let {
            // A Success holding null data changes neither the adapter nor the list.
            coinAdapter.apply {
                offers = it
                notifyDataSetChanged()
            }
        }

}
}
