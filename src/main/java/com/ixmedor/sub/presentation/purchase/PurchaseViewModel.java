package com.ixmedor.sub.presentation.purchase;

import app.util.AppHelpers;

import androidx.activity.e_2;
import androidx.lifecycle.ViewModel;

import coroutine.CoroutineUtils;
import app.pricing2.PurchaseFlowSource;

import viewutil.ViewUtils;

import app.campaign2.LocalRepositoryFlowProvider;

import purchaseflow.LocalFlowCollector;

import flow.DataFlow;
import flow.MutableFlow;
import flow.PurchaseFlowCall;
import flow.ReadOnlyFlow;

/**
 * Each state is a mutable flow written only inside this class's code paths, paired with a
 * read-only wrapper for observers. Loading and refreshing start at false; purchase, error, product
 * details and message start at null.
 */
public final class PurchaseViewModel extends ViewModel {
    public final PurchaseFlowSource repository;
    public final MutableFlow mutablePurchase;
    public final ReadOnlyFlow purchase;
    public final MutableFlow mutableLoading;
    public final ReadOnlyFlow loading;
    public final MutableFlow mutableError;
    public final ReadOnlyFlow error;
    public final MutableFlow mutableProductDetails;
    public final ReadOnlyFlow productDetails;
    public final MutableFlow mutableCoins;
    public final ReadOnlyFlow coins;
    public final MutableFlow mutableRefreshing;
    public final ReadOnlyFlow refreshing;
    public final MutableFlow mutableMessage;
    public final ReadOnlyFlow message;

    public PurchaseViewModel(LocalRepositoryFlowProvider localRepository, PurchaseFlowSource repository) {
        this.repository = repository;
        this.mutablePurchase = AppHelpers.mutableFlowOf(null);
        this.purchase = new ReadOnlyFlow<>(mutablePurchase);
        Boolean initialFlag = Boolean.FALSE;
        this.mutableLoading = AppHelpers.mutableFlowOf(initialFlag);
        this.loading = new ReadOnlyFlow<>(mutableLoading);
        this.mutableError = AppHelpers.mutableFlowOf(null);
        this.error = new ReadOnlyFlow<>(mutableError);
        this.mutableProductDetails = AppHelpers.mutableFlowOf(null);
        this.productDetails = new ReadOnlyFlow<>(mutableProductDetails);
        this.mutableCoins = e_2.e(0);
        this.coins = new ReadOnlyFlow<>(mutableCoins);
        this.mutableRefreshing = AppHelpers.mutableFlowOf(initialFlag);
        this.refreshing = new ReadOnlyFlow<>(mutableRefreshing);
        this.mutableMessage = AppHelpers.mutableFlowOf(null);
        this.message = new ReadOnlyFlow<>(mutableMessage);
        // Collection of the local repository starts in the constructor, tied to this view model's
        // scope. It therefore begins as soon as the view model exists, before any screen observes
        // it.
        DataFlow localFlow = localRepository.observe();
        LocalFlowCollector collector = new LocalFlowCollector(this, null);
        CoroutineUtils.collectIn(new PurchaseFlowCall(collector, localFlow), ViewUtils.viewModelScope(this));
    }
}
