/*
 * Loads the coin offer list and exposes it as a read-only StateFlow of Resource values that starts
 * at Loading. The constructor calls fetchProducts, which resets the state to Loading, takes the
 * flow built by CoinInvokeContinuation over the repository, copies every emitted Resource into
 * productsState, and collects in viewModelScope, so collection ends when the view model is
 * cleared. eventFlow exposes a rendezvous channel of ErrorData through receiveAsFlow, which hands
 * each element to a single collector.
 */
package com.ixmedor.sub.presentation.coin;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import analytics.ContextHolder;

import app.pricing2.CoinInvokeContinuation;
import app.pricing2.CombinedLabelFormatter;

import com.ixmedor.sub.domain.entities.CoinData;
import com.ixmedor.sub.domain.entities.ErrorData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoinViewModel extends ViewModel {

    public final CombinedLabelFormatter repository;

    public final ContextHolder productUseCase;

    public CoinViewModel(CombinedLabelFormatter repository, ContextHolder productUseCase) {
        this.repository = repository;
        this.productUseCase = productUseCase;

        // Field initializers run before this body even though they appear below it, so
        // productsState already exists when fetchProducts writes to it.
        fetchProducts();
    }


    public final MutableStateFlow<Resource<List<CoinData>>> productsState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
    public final StateFlow<Resource<List<CoinData>>> products = FlowKt.asStateFlow(productsState);

    public final Channel<ErrorData> eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final Flow<ErrorData> eventFlow = FlowKt.receiveAsFlow(eventChannel);

    public final void fetchProducts() {
        // Each call launches a further collection without cancelling earlier ones.
        productsState.setValue(new Resource.Loading<>(0));
        // The continuation built with null is only a template: onEach calls its invoke per
        // element, which creates a fresh instance holding that element.
        Flow<Resource<List<CoinData>>> collect = FlowKt.onEach(new CoinInvokeContinuation(repository).invoke(), new CoinViewModel.FetchProductsContinuation(null));
        FlowKt.launchIn(collect, ViewModelKt.getViewModelScope(this));

    }

    // Publishes each loaded product resource to the state flow.
    @DebugMetadata(c = "com.ixmedor.sub.presentation.coin.CoinViewModel$fetchProducts$1", f = "CoinViewModel.kt", l = {}, m = "invokeSuspend")
    final class FetchProductsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

        public Object productDetails;

        public FetchProductsContinuation(Continuation continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure($result);
            // Casts the element stored by create; an element that is not a Resource throws
            // ClassCastException.
            Resource u = (Resource) productDetails;
            productsState.setValue(u);
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            FetchProductsContinuation continuation = new FetchProductsContinuation((Continuation) completion);
            continuation.productDetails = value;
            return (Continuation<Unit>) (Continuation) continuation;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Runs the body directly with Unit as the result, since it has no suspension point.
            return ((FetchProductsContinuation) (Object) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
