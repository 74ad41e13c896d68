/*
 * Flow step for the view model's product SKU fetch. invoke() builds a fresh instance for each
 * emission, stores the emitted ProductSkusData, and runs it at once.
 */
package app.details.flows;

import app.banner.Resource;
import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$fetchProductSkus$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchProductSkusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds raw ProductSkusData rather than a Resource, so the value must be wrapped before it is
    // published.
    public Object productSkus;
    public final DetailsViewModel viewModel;

    public FetchProductSkusContinuation(
            DetailsViewModel detailsViewModel,
            Continuation<? super FetchProductSkusContinuation> completion) {
        super(2, (Continuation) completion);
        viewModel = detailsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> completion) {
        FetchProductSkusContinuation continuation = new FetchProductSkusContinuation(viewModel, (Continuation) completion);
        continuation.productSkus = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There are no suspension points, so each emission is handled in one call.
        return ((FetchProductSkusContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the state is updated.
        ResultKt.throwOnFailure(obj);
        ProductSkusData productSkus = (ProductSkusData) this.productSkus;
        // Every emission is wrapped as Resource.Success, so this state never receives an error
        // here. Loading state is left alone.
        viewModel.productCountState.setValue(new Resource.Success<>(productSkus));
        return Unit.INSTANCE;
    }
}
