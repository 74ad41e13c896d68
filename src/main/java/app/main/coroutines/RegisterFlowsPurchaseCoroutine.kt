/*
 * Collects the view model's errorFlow for MainActivity. A Success carrying a purchase and
 * user-data pair is handed to the billing service and then bound to the activity. An Error shows
 * the unexpected-error snackbar, while Loading and a null payload do nothing. The class wraps this
 * collector as a coroutine block the activity starts.
 */
package app.main.coroutines

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.get_sub.R
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.main.MainActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun registerFlowsPurchase(activity: MainActivity) {
    // collect suspends for as long as the flow keeps emitting, so this call needs its own
    // coroutine.
    activity.viewModel.errorFlow.collect { status ->
        when (status) { is Resource.Loading -> Unit; is Resource.Success -> status.data?.let { activity.launchPurchaseResult(it) }
            is Resource.Error -> activity.showSnackbar(activity.getString(R.string.msg_unexpected_error)) }
    }
}

private fun MainActivity.launchPurchaseResult(pair: Pair<Purchase, UserData>) {
    // Any exception from processing or binding is printed and swallowed, so collection keeps
    // going.
    try {
        billingService.processPurchase(pair.first); bindUserData(pair.second)
        // The pending flag is cleared first, so only one dismiss signal is sent, and the success
        // snackbar shows only when no dialog was waiting.
        if (isDialogPending) { isDialogPending = false; val model = viewModel; model.viewModelScope.launch { model.dismissChannel.send(Unit) } }
        else showSnackbar(getString(R.string.msg_purchase_success))
    } catch (e: Exception) { e.printStackTrace() }
}

/**
 * registerFlowsPurchase as the coroutine block MainActivity starts, `new RegisterFlowsPurchaseCoroutine(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsPurchaseCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        registerFlowsPurchase(activity)
    }
}
