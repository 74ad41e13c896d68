package app.main.coroutines

import com.ixmedor.sub.presentation.main.MainViewModel

suspend fun MainViewModel.fetchCampaign() {
    productPurchaseChannel.send(Unit)
}
