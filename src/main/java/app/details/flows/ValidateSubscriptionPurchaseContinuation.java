/*
 * Flow step for validating a subscription purchase. invoke() builds a fresh instance for each
 * emission, stores the emitted Resource, and runs it at once.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$validateSubscriptionPurchase$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidateSubscriptionPurchaseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Resource. create() sets it, and invokeSuspend reads it.
    public Object subscriptionResult;
    public final DetailsViewModel viewModel;

    public ValidateSubscriptionPurchaseContinuation(
            DetailsViewModel model,
            Continuation<? super ValidateSubscriptionPurchaseContinuation> completion) {
        super(2, (Continuation) completion);
        viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                                           Continuation<?> completion) {
        ValidateSubscriptionPurchaseContinuation continuation = new ValidateSubscriptionPurchaseContinuation(viewModel, (Continuation) completion);
        continuation.subscriptionResult = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There are no suspension points, so each emission finishes in one call.
        return ((ValidateSubscriptionPurchaseContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before the page state changes.
        ResultKt.throwOnFailure(obj);
        Resource subscriptionResult = (Resource) this.subscriptionResult;
        // The result goes to the page state as emitted. Unlike ValidatePurchaseContinuation, this
        // step never changes loading state.
        viewModel.pageState.setValue(subscriptionResult);
        return Unit.INSTANCE;
    }
}
