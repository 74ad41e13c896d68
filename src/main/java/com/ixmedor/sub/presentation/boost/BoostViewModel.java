package com.ixmedor.sub.presentation.boost;

import androidx.activity.e_2;
import androidx.activity.n;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsRepository;

import channels.ProductRequestChannel;

import kotlin.coroutines.Continuation;

import flow.ChannelAsFlow;
import flow.MutableStateFlow;
import flow.OnEachFlow;
import flow.ReadonlyStateFlow;
import flow.SafeFlow;

import flowtools.CoroutineUtils;

import kotlin.jvm.functions.Function2;

import products.ProductFetchCoroutine;
import app.pricing2.ProductLabelBuilder;

import app.banner.Resource;

import kotlin.Unit;

import views.ViewUtils;

/**
 * Loads products once on creation and exposes the latest result through productsStateFlow.
 */
public final class BoostViewModel extends ViewModel {

    public final ProductLabelBuilder productRepository;
    public final AnalyticsRepository analyticsRepository;
    public final ProductRequestChannel productRequests = n.d(0, null, 7);
    public final ChannelAsFlow<?> productsFlow = CoroutineUtils.receiveAsFlow(productRequests);
    public final MutableStateFlow<Resource<?>> productsState = e_2.e(0);
    public final ReadonlyStateFlow<Resource<?>> productsStateFlow = new ReadonlyStateFlow<>(productsState);

    public BoostViewModel(ProductLabelBuilder productRepository, AnalyticsRepository analyticsRepository) {
        this.productRepository = productRepository;
        this.analyticsRepository = analyticsRepository;

        // Fetching starts in the constructor, so observers see Loading as soon as the view model
        // exists.
        this.fetchProducts();
    }

    public final void fetchProducts() {
        // Loading is set before the fetch launches. Each call starts a new collection without
        // cancelling an older one, so an older fetch can overwrite a newer result.
        productsState.setValue(new Resource.Loading<>(0));
        ProductFetchCoroutine coroutine = new ProductFetchCoroutine(productRepository, false, false, null);
        SafeFlow<?> products = new SafeFlow<>(coroutine);

        Function2<Resource<?>, Continuation<? super Unit>, Object> collector = new ProductsCollector(null);

        CoroutineUtils.launchIn(new OnEachFlow(
                collector, products
                )
                , ViewUtils.viewModelScope(this));

    }

    private class ProductsCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        public ProductsCollector(Continuation<? super ProductsCollector> continuation) {
        }

        @Override
        public Object invoke(Resource<?> listResource, Continuation<? super Unit> continuation) {
            // Every emitted resource replaces the state as is.
            productsState.setValue(listResource);

            return Unit.INSTANCE;
        }
    }

}
