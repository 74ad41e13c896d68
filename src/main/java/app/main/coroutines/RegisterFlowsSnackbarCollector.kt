/*
 * Shows each non-null value from the view model's message flow as a snackbar on the activity's
 * root layout, skipping nulls. The class adapts the function to a suspend block taking a
 * CoroutineScope, which it ignores. The collection runs until the flow completes or the coroutine
 * is cancelled.
 */
package app.main.coroutines

import app.image.showSnackbar
import com.ixmedor.sub.presentation.main.MainActivity

suspend fun MainActivity.registerFlowsSnackbarCollector() {
    viewModel.message.collect { offerState ->
        offerState?.let {
            binding.rootLayout.showSnackbar(it)
        }
    }
}

/**
 * registerFlowsSnackbarCollector as the coroutine block MainActivity starts, `new RegisterFlowsSnackbarCollector(activity, null)`; the
 * second argument (a completion slot) is always null and unused.
 */
class RegisterFlowsSnackbarCollector(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.registerFlowsSnackbarCollector()
    }
}
