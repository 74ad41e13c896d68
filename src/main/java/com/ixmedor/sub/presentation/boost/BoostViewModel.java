/*
 * Loads the boost pack list and reports errors for the boost screen. productsState holds the
 * current product resource, starting in Loading, and is refreshed by fetchProducts, which the
 * constructor calls once so loading begins at creation. Errors travel separately: handleError
 * turns an AppError into ErrorData through the analytics repository and sends it on a channel that
 * the screen reads as productsFlow.
 */
package com.ixmedor.sub.presentation.boost;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics.ContextHolder;

import com.ixmedor.sub.domain.entities.BoostData;
import com.ixmedor.sub.domain.entities.ErrorData;

import errors.AppError;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function2;

import products.ProductFetchCoroutine;
import app.pricing2.ProductLabelBuilder;

import app.banner.Resource;

import kotlin.Unit;

public final class BoostViewModel extends ViewModel {

    public final ProductLabelBuilder productRepository;
    public final ContextHolder analyticsRepository;
    /**
     * Capacity 0 with SUSPEND makes a rendezvous channel, so each send waits until a collector
     * receives the value. receiveAsFlow hands each error to a single collector.
     */
    public final Channel<ErrorData> productRequests = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final Flow<ErrorData> productsFlow = FlowKt.receiveAsFlow(productRequests);
    /**
     * Declared without a type argument so ProductsCollector can store any Resource; observers read
     * the typed StateFlow below.
     */
    public final MutableStateFlow productsState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
    public final StateFlow<Resource<List<BoostData>>> productsStateFlow = FlowKt.asStateFlow(productsState);

    public BoostViewModel(ProductLabelBuilder productRepository, ContextHolder analyticsRepository) {
        this.productRepository = productRepository;
        this.analyticsRepository = analyticsRepository;

        this.fetchProducts();
    }

    public final void fetchProducts() {
        // Resetting to Loading first lets a repeated fetch show progress before the new flow emits
        // anything.
        productsState.setValue(new Resource.Loading<>(0));
        ProductFetchCoroutine coroutine = new ProductFetchCoroutine(productRepository, false, false, null);
        Flow<Resource<List<BoostData>>> products = coroutine.invoke();

        // Each emitted resource replaces productsState. A repeated call starts another collection
        // in the ViewModel scope.
        Function2<Resource<?>, Continuation<? super Unit>, Object> collector = new ProductsCollector(null);

        FlowKt.launchIn(FlowKt.onEach(
                products, collector
                )
                , ViewModelKt.getViewModelScope(this));

    }

    /**
     * Sends the error data for the error to productsFlow, where the screen shows it.
     */
    public final void handleError(AppError error) {
        Function2<ErrorData, Continuation<? super Unit>, Object> sender = (errorData, continuation) -> productRequests.send(errorData, continuation);
        // The send suspends inside onEach, so the error flow pauses until the screen takes the
        // current ErrorData.
        FlowKt.launchIn(FlowKt.onEach(analyticsRepository.getErrorData(error), sender), ViewModelKt.getViewModelScope(this));
    }

    private class ProductsCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        public ProductsCollector(Continuation<? super ProductsCollector> continuation) {
        }

        @Override
        public Object invoke(Resource<?> listResource, Continuation<? super Unit> continuation) {
            productsState.setValue(listResource);

            return Unit.INSTANCE;
        }
    }

}
