/*
 * Adapters that turn MainViewModel use-case results into writes on its state flows, which
 * MainActivity observes. Each adapter only assigns a value, so ordering and error handling are
 * left to whoever reads the flow.
 */
package mainscreen

import app.banner.Resource
import com.android.billingclient.api.Purchase
import com.ixmedor.sub.domain.entities.ProductSkusData
import com.ixmedor.sub.domain.entities.UserData
import com.ixmedor.sub.presentation.main.MainViewModel
import kotlin.coroutines.Continuation

/*
 * The actions MainActivity runs on each result of the view model's use cases, `new X(viewModel, null)`;
 * the completion slot is always null and unused.
 */

/** The stored billing ids go to loadingFlow, which builds the billing service. */
class FetchSubscriptionsCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (ProductSkusData) -> Unit {
    override suspend fun invoke(skus: ProductSkusData) {
        // The raw ids are wrapped in Success here, because they arrive without a Resource and
        // loadingFlow holds a Resource.
        viewModel.loadingFlow.value = Resource.Success(skus)
    }
}

/** The backend's answer to a lifetime purchase goes to errorFlow, which processes the purchase. */
open class ProcessSubscriptionCoroutine(
    private val viewModel: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (Resource<Pair<Purchase, UserData>>) -> Unit {
    override suspend fun invoke(result: Resource<Pair<Purchase, UserData>>) {
        // Stored unchanged, so a backend Error reaches errorFlow as well as a Success does.
        viewModel.errorFlow.value = result
    }
}

/** The backend's answer to a weekly/monthly/yearly pack goes to errorFlow as well. */
class ProcessPurchaseCoroutine(viewModel: MainViewModel, completion: Continuation<Unit>?) :
    ProcessSubscriptionCoroutine(viewModel, completion)
