/*
 * Flow step for the view model's action fetch. invoke() builds a fresh instance for each emitted
 * value, stores that value in result, and runs it at once.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.details.DetailsViewModel$fetchActions$1",
        f = "DetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchActionsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Resource. create() sets it, and invokeSuspend reads it.
    public Object result;
    public final DetailsViewModel viewModel;

    public FetchActionsContinuation(
            DetailsViewModel model, Continuation<? super FetchActionsContinuation> completion) {
        super(2, (Continuation) completion);
        this.viewModel = model;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        FetchActionsContinuation continuation = new FetchActionsContinuation(viewModel, (Continuation) completion);
        continuation.result = obj;
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // There are no suspension points, so every call completes in one pass and returns Unit.
        return ((FetchActionsContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any state is touched.
        ResultKt.throwOnFailure(obj);
        Resource result = (Resource) this.result;
        // Loading is switched off first, and then the resource is published to the dialog state
        // unchanged, whether it is a success or an error.
        viewModel.loadingState.setValue(Boolean.FALSE);
        viewModel.dialogState.setValue(result);
        return Unit.INSTANCE;
    }
}
