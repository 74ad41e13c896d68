/*
 * Keeps the coin-shop dialog's state in two state flows, each a mutable flow paired with a
 * read-only view of it. The constructor stores the coin use case and then starts fetchProducts.
 * fetchProducts runs the pack query in the view model's scope and hands each result to
 * FetchProductsCoroutine.
 */
package com.ixmedor.sub.presentation.dialogs.coin_purchase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;
import app.evrara.FetchProductsCoroutine;
import app.pricing2.CoinInvokeContinuation;
import app.pricing2.CombinedLabelFormatter;

import com.ixmedor.sub.domain.entities.CoinData;

import java.util.List;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State of the out-of-coins dialog: the coin packs on sale and a loading flag. The packs are
 * fetched once, when the view model is created.
 */
public final class EvraRaDialogViewModel extends ViewModel {
    public final CombinedLabelFormatter coinUseCase;

    public final MutableStateFlow<Resource<List<CoinData>>> productsState = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
    public final StateFlow<Resource<List<CoinData>>> coinsFlow = FlowKt.asStateFlow(productsState);

    public final MutableStateFlow<Boolean> loadingState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    public final StateFlow<Boolean> loadingFlow = FlowKt.asStateFlow(loadingState);

    /**
     * coinUseCase must be assigned before fetchProducts runs, because fetchProducts wraps it. The
     * flows already exist at this point, since field initializers run before the constructor body.
     */
    public EvraRaDialogViewModel(CombinedLabelFormatter coinUseCase) {
        this.coinUseCase = coinUseCase;
        fetchProducts();
    }

    /**
     * FetchProductsCoroutine publishes the result and ends the loading state.
     */
    public final void fetchProducts() {
        this.loadingState.setValue(Boolean.TRUE);
        // A new wrapper is built on every call, so each fetch starts its own collection. Launching
        // in viewModelScope cancels that collection when the view model is cleared.
        CoinInvokeContinuation useCase = new CoinInvokeContinuation(this.coinUseCase);
        FlowKt.launchIn(FlowKt.onEach(useCase.invoke(), new FetchProductsCoroutine(this, null)), ViewModelKt.getViewModelScope(this));
    }
}
