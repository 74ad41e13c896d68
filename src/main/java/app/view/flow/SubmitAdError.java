/*
 * Failure step of the ad submission flow. It is called with the collector, the error and a
 * continuation, turns loading off and puts a Loading resource holding 0 into multiplierValue. The
 * collector and the error are ignored, so every error leads to the same state.
 */
package app.view.flow;

import com.ixmedor.sub.presentation.view.ViewViewModel;

import app.banner.Resource;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitAdAction$3", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubmitAdError extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ViewViewModel model;

    public SubmitAdError(ViewViewModel model, Continuation<? super SubmitAdError> completion) {
        super(3, (Continuation) completion);
        this.model = model;
    }

    @Override
    public final Object invoke(Object collector, Object error, Object completion) {
        // There is no create here; each call builds a new instance directly and runs it.
        return new SubmitAdError(this.model, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        this.model.loading.setValue(false);
        // The Loading value with 0 replaces whatever multiplier result was stored before.
        this.model.multiplierValue.setValue(new Resource.Loading<>(0));
        return Unit.INSTANCE;
    }
}
