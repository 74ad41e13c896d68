/*
 * Applies each Resource emitted by the view model's user-info flow when used as an onEach action.
 * invoke builds a new instance carrying the value and runs its body at once without suspending.
 * Unlike the campaign and URL handlers, it updates only balance and never touches isLoading, so
 * this result does not clear a loading state set elsewhere.
 */
package app.wallet;

import app.banner.Resource;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.ixmedor.sub.presentation.wallet.WalletViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.wallet.WalletViewModel$fetchUserInfo$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchUserInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final WalletViewModel viewModel;

    public FetchUserInfoCoroutine(WalletViewModel viewModel, Continuation<? super FetchUserInfoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The constructor-built instance serves only as a template; each call to create yields the
        // instance that actually runs.
        FetchUserInfoCoroutine coroutine = new FetchUserInfoCoroutine(viewModel, (Continuation) continuation);
        (coroutine).state = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        return ((FetchUserInfoCoroutine) (Object) create((Resource) resource, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Resource res = (Resource) this.state;
        // balance receives every emission unchanged, whatever its kind, so observers must check
        // the resource type.
        viewModel.balance.setValue(res);
        return Unit.INSTANCE;
    }
}
