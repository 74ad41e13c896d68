/*
 * Handles each Resource emitted by the bonus-claim flow that BribeTixFragment.claimReward starts,
 * and writes it into BribeTixViewModel's state.
 */
package app.bribetix;

import app.banner.Resource;

import com.ixmedor.sub.presentation.free_coin.BribeTixViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

@DebugMetadata(c = "com.ixmedor.sub.presentation.free_coin.BribeTixViewModel$claimBonus$1", f = "BribeTixViewModel.kt", l = {}, m = "invokeSuspend")
public final class ClaimBonusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the emitted Resource; create stores it here before invokeSuspend reads it.
    public Object result;
    public final BribeTixViewModel viewModel;

    public ClaimBonusCoroutine(BribeTixViewModel bribeTixViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bribeTixViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClaimBonusCoroutine claimBonusCoroutine = new ClaimBonusCoroutine(this.viewModel, continuation);
        claimBonusCoroutine.result = obj;
        return claimBonusCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each emission gets a fresh instance from create, which runs at once with Unit, so no
        // value carries over between emissions.
        return ((ClaimBonusCoroutine) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Publishes the emitted value, clears loading, then resets the result to
        // Resource.Loading(0), so the result holds the claim outcome only until the reset two
        // lines below.
        this.viewModel.mutableResult.setValue((Resource) this.result);
        this.viewModel.mutableLoading.setValue(Boolean.FALSE);
        this.viewModel.mutableResult.setValue(new Resource.Loading(0));
        return Unit.INSTANCE;
    }
}
