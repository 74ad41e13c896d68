/*
 * Handles each Resource emitted by the view model's campaign-fetch flow when used as an onEach
 * action. invoke copies the handler into a new instance carrying the emitted value, then runs its
 * body immediately without suspending. The body stores the resource in coins and then clears
 * isLoading, so the loading state ends on every emission, whatever its kind.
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

@DebugMetadata(c = "com.ixmedor.sub.presentation.wallet.WalletViewModel$fetchCampaigns$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchCampaignsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final WalletViewModel viewModel;

    public FetchCampaignsCoroutine(WalletViewModel viewModel, Continuation<? super FetchCampaignsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per emission keeps each value's state separate from the template built by
        // the constructor.
        FetchCampaignsCoroutine coroutine = new FetchCampaignsCoroutine(viewModel, (Continuation) continuation);
        (coroutine).state = obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        return ((FetchCampaignsCoroutine) (Object) create((Resource) resource, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Resource res = (Resource) this.state;
        // coins is written before isLoading is cleared, so anything reacting to loading ending
        // already finds the new value.
        viewModel.coins.setValue(res);
        viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
