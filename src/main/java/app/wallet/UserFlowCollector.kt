package app.wallet

import app.banner.Resource
import com.ixmedor.sub.presentation.wallet.WalletActivity
import utils.collectFlow

suspend fun WalletActivity.collectUserData() {
    viewModel.balanceLive.collectFlow { state ->
        when (state) {
            is Resource.Success -> {
                // Only a successful result with data rebinds; loading and error keep what is
                // shown.
                state.data?.let { bindUserData(it) }
            }
            else -> {}
        }
    }
}
