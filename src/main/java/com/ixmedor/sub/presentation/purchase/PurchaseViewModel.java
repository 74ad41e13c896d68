/*
 * Holds the purchase screen's state as StateFlows, each mutable flow exposed to collectors through
 * a read-only asStateFlow view. The constructor also starts collecting the local repository's flow
 * into LocalFlowCollector in the ViewModel scope, and that collection runs until the ViewModel is
 * cleared. PurchaseActivity writes mutableLoading and calls repository directly when handling a
 * completed purchase, while update sets the coin text.
 */
package com.ixmedor.sub.presentation.purchase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;
import app.pricing2.PurchaseFlowSource;

import app.campaign2.LocalRepositoryFlowProvider;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.domain.entities.UserData;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import purchaseflow.LocalFlowCollector;

/**
 * Each state is a mutable flow written only inside this class's code paths, paired with a
 * read-only wrapper for observers. Loading and refreshing start at false; purchase, skus, product
 * details, coins and result start at null.
 */
public final class PurchaseViewModel extends ViewModel {
    /**
     * Source of the per-purchase observation flow; PurchaseActivity.handlePurchase calls
     * observePurchase on it.
     */
    public final PurchaseFlowSource repository;
    public final MutableStateFlow<Pair<ProductDto, ProductDetails>> mutablePurchase;
    public final StateFlow<Pair<ProductDto, ProductDetails>> purchase;
    /**
     * Set to true by PurchaseActivity.handlePurchase before a purchase is observed.
     */
    public final MutableStateFlow<Boolean> mutableLoading;
    public final StateFlow<Boolean> loading;
    public final MutableStateFlow<ProductSkusData> mutableSkus;
    public final StateFlow<ProductSkusData> skus;
    public final MutableStateFlow<ProductDetails> mutableProductDetails;
    public final StateFlow<ProductDetails> productDetails;
    public final MutableStateFlow<String> mutableCoins;
    public final StateFlow<String> coins;
    public final MutableStateFlow<Boolean> mutableRefreshing;
    public final StateFlow<Boolean> refreshing;
    public final MutableStateFlow<Resource<Pair<Purchase, UserData>>> mutableResult;
    public final StateFlow<Resource<Pair<Purchase, UserData>>> result;

    public PurchaseViewModel(LocalRepositoryFlowProvider localRepository, PurchaseFlowSource repository) {
        this.repository = repository;
        this.mutablePurchase = StateFlowKt.MutableStateFlow(null);
        this.purchase = FlowKt.asStateFlow(mutablePurchase);
        // One Boolean.FALSE starts both flags. Because Boolean values are immutable, the two flows
        // still change independently.
        Boolean initialFlag = Boolean.FALSE;
        this.mutableLoading = StateFlowKt.MutableStateFlow(initialFlag);
        this.loading = FlowKt.asStateFlow(mutableLoading);
        this.mutableSkus = StateFlowKt.MutableStateFlow(null);
        this.skus = FlowKt.asStateFlow(mutableSkus);
        this.mutableProductDetails = StateFlowKt.MutableStateFlow(null);
        this.productDetails = FlowKt.asStateFlow(mutableProductDetails);
        this.mutableCoins = StateFlowKt.MutableStateFlow(null);
        this.coins = FlowKt.asStateFlow(mutableCoins);
        this.mutableRefreshing = StateFlowKt.MutableStateFlow(initialFlag);
        this.refreshing = FlowKt.asStateFlow(mutableRefreshing);
        this.mutableResult = StateFlowKt.MutableStateFlow(null);
        this.result = FlowKt.asStateFlow(mutableResult);
        // Collection starts during construction, so the ViewModel follows the local data from the
        // moment it is created. The collector gets this ViewModel and a null second argument, and
        // viewModelScope cancels the job when the ViewModel is cleared.
        Flow localFlow = localRepository.localFlow();
        LocalFlowCollector collector = new LocalFlowCollector(this, null);
        FlowKt.launchIn(FlowKt.onEach(localFlow, collector), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Shows the coin balance the free-coin screen got from its last claim.
     */
    public final void update(String coins) {
        // StateFlow compares values by equality, so setting a string equal to the current value
        // emits nothing to collectors. null is accepted, matching the initial value.
        mutableCoins.setValue(coins);
    }
}
