/*
 * Coroutine body behind PromotionViewModel's fetchBannerOffers. It takes one emitted Resource,
 * stores it in viewModel.count and clears viewModel.isLoading. invoke calls create to get a fresh
 * instance holding the value in offers, then runs invokeSuspend on it. invokeSuspend finishes in
 * one step and returns Unit without suspending, so the body is entered once per value.
 */
package app.promotion;

import app.banner.Resource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import com.ixmedor.sub.presentation.promotion.PromotionViewModel;

@DebugMetadata
(c = "com.ixmedor.sub.presentation.promotion.PromotionViewModel$fetchBannerOffers$1", f = "PromotionViewModel.kt", l = { }, m = "invokeSuspend")
public final class FetchBannerOffersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object offers;
    public final PromotionViewModel viewModel;

    public FetchBannerOffersCoroutine(PromotionViewModel viewModel, Continuation<? super FetchBannerOffersCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance per value keeps each run's offers separate. A second emission cannot
        // overwrite the value a first run is still handling.
        FetchBannerOffersCoroutine coroutine = new FetchBannerOffersCoroutine(viewModel, (Continuation)completion);
        coroutine.offers = value;
        return (Continuation<Unit>)(Continuation)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchBannerOffersCoroutine)(Object)create((Resource)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure. Otherwise the result is ignored,
        // because the input comes from offers.
        ResultKt.throwOnFailure(result);

        Resource resource = (Resource)offers;
        // count is set before isLoading turns false. An observer reacting to the end of loading
        // can therefore already read the new resource.
        viewModel.count.setValue(resource);
        viewModel.isLoading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
