package com.ixmedor.sub.presentation.coin;

import androidx.activity.e_2;
import androidx.activity.n;
import androidx.lifecycle.ViewModel;

import app.banner.Resource;

import kotlin.jvm.functions.Function2;

import e1.ResultUtils;
import e5.CoroutineUtils;

import analytics.ContextHolder;

import app.pricing2.CoinInvokeContinuation;
import app.pricing2.CombinedLabelFormatter;

import flow.EventFlow;
import flow.Flow2;
import flow.Flow3;
import flow.MutableFlowState;
import flow.PurchaseFlowCall;

import ne.EventChannel;

import p4.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Holds the product list as a state flow, plus a one-shot event channel for the coin screen.
 */
public final class CoinViewModel extends ViewModel {

    public final CombinedLabelFormatter repository;

    public final ContextHolder productUseCase;

    public CoinViewModel(CombinedLabelFormatter repository, ContextHolder productUseCase) {
        this.repository = repository;
        this.productUseCase = productUseCase;

        // Field initializers run before this constructor body, so productsState already exists
        // when the fetch starts.
        fetchProducts();
    }


    public final MutableFlowState productsState = e_2.e(0);
    public final Flow2 products = new Flow2<>(productsState);

    public final EventChannel eventChannel = n.d(0, null, 7);
    public final EventFlow eventFlow = CoroutineUtils.receiveAsFlow(eventChannel);

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    public final void fetchProducts() {
        // Loading goes out first, so observers show progress until the repository flow emits its
        // first resource.
        productsState.setValue(new Resource.Loading<>(0));
        PurchaseFlowCall collect = new PurchaseFlowCall<>(new CoinViewModel.FetchProductsContinuation(null), new Flow3(new CoinInvokeContinuation(repository, null)));
        CoroutineUtils.collectIn(collect, ViewUtils.viewModelScope(this));

    }

    // Publishes each loaded product resource to the state flow.
    @DebugMetadata(c = "com.ixmedor.sub.presentation.coin.CoinViewModel$fetchProducts$1", f = "CoinViewModel.kt", l = {}, m = "invokeSuspend")
    final class FetchProductsContinuation extends SuspendLambda implements Function2 {

        public Object productDetails;

        public FetchProductsContinuation(Continuation continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure passed in as the result is rethrown before the state is touched.
            ResultUtils.throwOnFailure($result);
            Resource u = (Resource) productDetails;
            productsState.setValue(u);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Each emission gets a new instance, so productDetails is never shared between emitted
            // values.
            FetchProductsContinuation continuation = new FetchProductsContinuation((Continuation) completion);
            continuation.productDetails = value;
            return (Continuation<Unit>) continuation;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((FetchProductsContinuation) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
