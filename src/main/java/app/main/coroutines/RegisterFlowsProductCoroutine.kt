package app.main.coroutines

import app.banner.Resource
import com.ixmedor.sub.presentation.main.MainActivity

internal suspend fun registerFlowsProduct(activity: MainActivity) {
    activity.viewModel.skuProductFlow.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let {
                // The pending package id is cleared before the offer is shown, so it is used at
                // most once.
                activity.pendingPackageId = null; activity.launchInstantOffer(it)
            }; is Resource.Error -> Unit }
    }
}

/**
 * registerFlowsProduct as the coroutine block MainActivity starts, `new RegisterFlowsProductCoroutine(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsProductCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        registerFlowsProduct(activity)
    }
}
