package app.wallet

import app.banner.Resource
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectUserData() {
    viewModel.balanceLive.collect { state ->
        when (state) {
            is Resource.Success -> {
                // Only a successful result with data rebinds; loading and error keep what is
                // shown.
                state.data?.let { WalletActivity.bindUserData(this, it) }
            }
            else -> {}
        }
    }
}
