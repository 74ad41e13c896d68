/*
 * Collects the balance state flow and passes each successful, non-null payload to bindUserData;
 * every other state and null data leave the screen unchanged. The class exposes this as a function
 * taking a CoroutineScope, which it ignores.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import app.banner.Resource
import com.ixmedor.sub.presentation.wallet.WalletActivity

suspend fun WalletActivity.collectUserData() {
    viewModel.balanceLive.collect { state ->
        when (state) {
            is Resource.Success -> {
                state.data?.let { bindUserData(it) }
            }
            else -> {}
        }
    }
}

/**
 * Launched by WalletActivity's lifecycle scope; runs collectUserData for the activity.
 */
class UserFlowCollector(private val activity: WalletActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectUserData()
}
