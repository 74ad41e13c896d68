/*
 * First step of the view model's ad submission flow. It is invoked with the flow's collector,
 * ignores it and sets loading to true, so loading is on before any result arrives. It completes at
 * once and never suspends.
 */
package app.view.flow;

import com.ixmedor.sub.presentation.view.ViewViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitAdAction$1", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubmitAdAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewViewModel model;

    public SubmitAdAction(ViewViewModel model, Continuation<? super SubmitAdAction> completion) {
        super(2, (Continuation) completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance per invocation keeps runs independent; the incoming collector is not
        // stored.
        return (Continuation)(new SubmitAdAction(this.model, (Continuation) completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SubmitAdAction) (Object) this.create((FlowCollector) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result is a failure, it is thrown here and loading is left unchanged.
        ResultKt.throwOnFailure(result);
        this.model.loading.setValue(true);
        return Unit.INSTANCE;
    }
}
