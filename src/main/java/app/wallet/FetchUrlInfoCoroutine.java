/*
 * Consumes each Resource from the view model's URL-info flow when passed to onEach. invoke creates
 * a fresh instance whose state holds the value and runs invokeSuspend on it at once. The body
 * publishes the resource through withdrawResult and then sets isLoading to false, so every
 * emission ends the loading state.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.wallet.WalletViewModel$fetchUrlInfo$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchUrlInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create to the emitted value and cast to Resource when the body runs.
    public Object state;
    public final WalletViewModel viewModel;

    public FetchUrlInfoCoroutine(WalletViewModel viewModel, Continuation<? super FetchUrlInfoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FetchUrlInfoCoroutine coroutine = new FetchUrlInfoCoroutine(viewModel, (Continuation) continuation);
        (coroutine).state = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        return ((FetchUrlInfoCoroutine) (Object) create((Resource) resource, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, leaving withdrawResult and isLoading
        // unchanged.
        ResultKt.throwOnFailure(obj);
        Resource res = (Resource) this.state;
        viewModel.withdrawResult.setValue(res);
        viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
