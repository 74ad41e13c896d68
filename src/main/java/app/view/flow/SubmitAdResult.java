/*
 * Result step of the ad submission flow. Each emitted Resource is passed in, kept on a fresh
 * instance and written unchanged to the view model's multiplierValue. It runs to completion
 * without suspending.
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
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitAdAction$2", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubmitAdResult extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewViewModel model;

    // Holds the Resource given to create. invokeSuspend reads it back, so create must run before
    // invokeSuspend, as it does in invoke.
    public Object result;

    public SubmitAdResult(ViewViewModel model, Continuation<? super SubmitAdResult> completion) {
        super(2, (Continuation) completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        SubmitAdResult action = new SubmitAdResult(this.model, (Continuation) completion);
        action.result = value;
        return (Continuation)action;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SubmitAdResult) (Object) this.create((Resource) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(outcome);
        // outcome is the coroutine resume value, which was checked for failure above. The Resource
        // that gets published comes from the field set in create.
        Resource result = (Resource)this.result;
        this.model.multiplierValue.setValue(result);
        return Unit.INSTANCE;
    }
}
