/*
 * Suspend block that runs with a campaign report's Resource as input. It ignores that value and,
 * when hideOnSuccess is set, asks the view model to fetch the next campaign. It finishes in one
 * step and never suspends.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$reportCampaign$1", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReportZalvaVex extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewViewModel model;
    public final boolean hideOnSuccess;

    public ReportZalvaVex(ViewViewModel model, Continuation completion, boolean hideOnSuccess) {
        super(2, (Continuation) completion);
        this.hideOnSuccess = hideOnSuccess;
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each invocation gets a fresh instance carrying the same view model and flag, so separate
        // runs never share block state.
        boolean hideOnSuccess1 = this.hideOnSuccess;
        return (Continuation)(new ReportZalvaVex((ViewViewModel) model, completion, hideOnSuccess1));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ReportZalvaVex) (Object) this.create((Resource) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before any work is done.
        ResultKt.throwOnFailure(result);
        if (this.hideOnSuccess) {
            // fetchCampaign is called with false, the same argument the refresh and next buttons
            // pass.
            model.fetchCampaign(false);
        }

        return Unit.INSTANCE;
    }
}
