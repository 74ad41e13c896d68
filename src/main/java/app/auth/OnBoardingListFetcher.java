/*
 * Coroutine body that copies each Resource it receives into the AuthViewModel's configState.
 * invoke builds a fresh instance per value and stores that value in L$0. invokeSuspend then
 * publishes it without suspending, so configState always shows the most recent value handed in.
 */
package app.auth;

import app.banner.Resource;

import com.ixmedor.sub.presentation.auth.AuthViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ixmedor.sub.presentation.auth.AuthViewModel$getOnBoardingList$1", f = "AuthViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnBoardingListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the value passed to create. It is set only on the copy built there, not on the
    // instance invoke is called on.
    public Object L$0;
    public final AuthViewModel viewModel;

    public OnBoardingListFetcher(AuthViewModel authViewModel, Continuation<? super OnBoardingListFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        OnBoardingListFetcher onBoardingListFetcher = new OnBoardingListFetcher(this.viewModel, (Continuation) continuation);
        onBoardingListFetcher.L$0 = obj;
        return (Continuation<Unit>) (Continuation) onBoardingListFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value that is not a Resource fails this cast with ClassCastException before any state
        // changes.
        return ((OnBoardingListFetcher) (Object) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value is published as-is, so a loading or error Resource reaches configState just as
        // a success would.
        this.viewModel.configState.setValue((Resource) this.L$0);
        return Unit.INSTANCE;
    }
}
