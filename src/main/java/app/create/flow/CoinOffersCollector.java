/*
 * A one-shot coroutine body that takes a Resource result and stores it in the view model's
 * pageFlow, touching no other state. invoke goes through create, which builds a new instance
 * sharing the same view model and keeps the incoming value in result, then runs invokeSuspend on
 * that new instance.
 */
package app.create.flow;

import app.banner.Resource;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$fetchCoinOffers$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
public final class CoinOffersCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final CreateViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed outcome is rethrown here, leaving pageFlow unchanged.
        ResultKt.throwOnFailure(outcome);
        Resource resource = (Resource) this.result;
        this.viewModel.pageFlow.setValue(resource);
        return Unit.INSTANCE;
    }

    public CoinOffersCollector(CreateViewModel createViewModel, Continuation<? super CoinOffersCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = createViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each instance is bound to the one view model, and the completion continuation is passed
        // to the two-argument lambda base.
        CoinOffersCollector coinOffersCollector = new CoinOffersCollector(this.viewModel, (Continuation) continuation);
        coinOffersCollector.result = value;
        return (Continuation<Unit>) (Continuation) coinOffersCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a Resource throws ClassCastException here.
        return ((CoinOffersCollector) (Object) create((Resource) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
