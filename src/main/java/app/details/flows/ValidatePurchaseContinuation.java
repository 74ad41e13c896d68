/*
 * Flow step for validating a purchase. invoke() builds a fresh instance for each emission, stores
 * the emitted Resource, and runs it at once.
 */
package app.details.flows;

import app.banner.Resource;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$validatePurchase$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidatePurchaseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Resource. create() sets it, and invokeSuspend reads it.
    public Object purchaseResult;
    public final DetailsViewModel viewModel;

    public ValidatePurchaseContinuation(DetailsViewModel model,
                                        Continuation<? super ValidatePurchaseContinuation> completion) {
        super(2, (Continuation) completion);
        viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> completion) {
        ValidatePurchaseContinuation continuation = new ValidatePurchaseContinuation(viewModel, (Continuation) completion);
        continuation.purchaseResult = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There are no suspension points, so each emission finishes in one call.
        return ((ValidatePurchaseContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before either state changes, which leaves loading unchanged.
        ResultKt.throwOnFailure(obj);
        Resource purchaseResult = (Resource) this.purchaseResult;
        // The result is published to the page state first, and loading is switched off afterwards.
        viewModel.pageState.setValue(purchaseResult);
        viewModel.loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
