/*
 * A suspend function object that the link screen collects purchase results with: each result,
 * success or error alike, is handed to the link view model's commentsCount, and then loading ends
 * whatever the result was.
 */
package app.link.flow

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.link.LinkViewModel

/**
 * Publishes the server's answer to a verified purchase and ends the loading state.
 */
class PurchaseFlowTask(private val viewModel: LinkViewModel) : suspend (Resource<Pair<Purchase, UserData>>) -> Unit {
    /** The form the Java callers use, `new PurchaseFlowTask(viewModel, null)`; the completion slot is unused. */
    constructor(viewModel: LinkViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?) : this(viewModel)

    /**
     * Publishes before clearing isLoading, so the result is already set by the time the loading
     * state is switched off.
     */
    override suspend fun invoke(result: Resource<Pair<Purchase, UserData>>) {
        viewModel.commentsCount.value = result
        viewModel.isLoading.value = false
    }
}
