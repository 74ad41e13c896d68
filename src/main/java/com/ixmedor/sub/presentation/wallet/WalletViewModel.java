/*
 * Backs the wallet screen. It holds user data, a campaign list, withdrawal and purchase results
 * and the payout amount choices, each as a MutableStateFlow with a read-only view. The constructor
 * launches two collections in viewModelScope at once, one over the account flow and one over the
 * campaign-list flow, and hands each emission to a handler that receives this view model. Later
 * calls start further collections: submitWithdrawal for a withdrawal request and purchaseProducts
 * for product data. buildAmountOptions fills the amount choices synchronously.
 */
package com.ixmedor.sub.presentation.wallet;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;

import eventloop.LinkTypeResolver;

import helper.ViewModelHelper;

import com.android.billingclient.api.Purchase;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.pricing2.ProductsFlowSource;
import app.pricing2.PurchaseFlowSource;
import app.pricing2.PurchaseUpdateFlowSource;

import app.banner.Resource;

import urlfetch.UrlFetchUseCase;
import urlfetch.VideoLinkFetcher;

import app.campaign.ViewRevenueConfig;

import app.wallet.FetchCampaignsCoroutine;
import app.wallet.FetchUrlInfoCoroutine;
import app.wallet.FetchUserInfoCoroutine;

public final class WalletViewModel extends ViewModel {
    public final UrlFetchUseCase walletRepository;
    public final ViewModelHelper purchaseManager;
    public final ViewRevenueConfig productRepository;
    public final PurchaseUpdateFlowSource paymentRepository;
    public final ProductsFlowSource paymentHelper;
    public final PurchaseFlowSource userRepository;
    public final LinkTypeResolver analyticsTracker;

    /**
     * Shared loading flag, raised by the constructor and by submitWithdrawal.
     */
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Boolean> isLoadingLive;
    public final MutableStateFlow<Resource<UserData>> balance;
    public final StateFlow<Resource<UserData>> balanceLive;
    public final MutableStateFlow<Resource<List<CampaignData>>> coins;
    public final StateFlow<Resource<List<CampaignData>>> coinsLive;
    public final MutableStateFlow<Resource<YtLinkData>> withdrawResult;
    public final StateFlow<Resource<YtLinkData>> withdrawResultLive;
    public final MutableStateFlow<Resource<CampaignData>> pending;
    public final StateFlow<Resource<CampaignData>> pendingLive;
    /**
     * Payout amount choices as strings, null until buildAmountOptions succeeds.
     */
    public final MutableStateFlow<String[]> amountOptions;
    public final StateFlow<String[]> amountOptionsLive;
    public final MutableStateFlow<Resource<Pair<Purchase, UserData>>> selectedAmount;
    public final StateFlow<Resource<Pair<Purchase, UserData>>> selectedAmountLive;

    public WalletViewModel(AccountRepositoryFlowProvider accountFlowProvider, UrlFetchUseCase walletRepository,
                           CampaignListFetchUseCase campaignListUseCase, ViewRevenueConfig productRepository,
                           ViewModelHelper purchaseManager, PurchaseUpdateFlowSource purchaseUpdateSource,
                           ProductsFlowSource paymentHelper, PurchaseFlowSource userRepository,
                           LinkTypeResolver analyticsTracker) {
        this.walletRepository = walletRepository;
        this.productRepository = productRepository;
        this.purchaseManager = purchaseManager;
        this.paymentRepository = purchaseUpdateSource;
        this.paymentHelper = paymentHelper;
        this.userRepository = userRepository;
        this.analyticsTracker = analyticsTracker;

        boolean initialLoading = false;
        this.isLoading = StateFlowKt.MutableStateFlow(initialLoading);
        this.isLoadingLive = FlowKt.asStateFlow(this.isLoading);

        int initialBalance = 0;
        // Every Resource flow starts as Loading, so observers see a pending state before the first
        // result.
        this.balance = StateFlowKt.MutableStateFlow(new Resource.Loading<>(initialBalance));
        this.balanceLive = FlowKt.asStateFlow(this.balance);

        int initialCoins = 0;
        this.coins = StateFlowKt.MutableStateFlow(new Resource.Loading<>(initialCoins));
        this.coinsLive = FlowKt.asStateFlow(this.coins);

        int initialWithdraw = 0;
        this.withdrawResult = StateFlowKt.MutableStateFlow(new Resource.Loading<>(initialWithdraw));
        this.withdrawResultLive = FlowKt.asStateFlow(this.withdrawResult);

        int initialPending = 0;
        this.pending = StateFlowKt.MutableStateFlow(new Resource.Loading<>(initialPending));
        this.pendingLive = FlowKt.asStateFlow(this.pending);

        String[] initialOptions = null;
        this.amountOptions = StateFlowKt.MutableStateFlow(initialOptions);
        this.amountOptionsLive = FlowKt.asStateFlow(this.amountOptions);

        int initialSelected = 0;
        this.selectedAmount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(initialSelected));
        this.selectedAmountLive = FlowKt.asStateFlow(this.selectedAmount);


        // accountFlowProvider and campaignListUseCase are used only here and not stored, so the
        // collections launched now are the only ones this view model makes from them.
        Flow onStart = accountFlowProvider.accountFlow();
        FetchUserInfoCoroutine userInfoCollector = new FetchUserInfoCoroutine(this, null);
        Flow flowCall = FlowKt.onEach(onStart, userInfoCollector);
        // Both collections run concurrently in viewModelScope and stop when the ViewModel is
        // cleared.
        FlowKt.launchIn(flowCall, ViewModelKt.getViewModelScope(this));


        // Raised just before the campaign-list collection starts, so observers see loading while
        // it runs.
        this.isLoading.setValue(true);

        CampaignListFetchContinuation onStartTask = new CampaignListFetchContinuation(campaignListUseCase, null);
        Flow onStartFlow = FlowKt.flow(onStartTask);

        FetchCampaignsCoroutine fetchHandler = new FetchCampaignsCoroutine(this, null);
        Flow flowCall2 = FlowKt.onEach(onStartFlow, fetchHandler);
        FlowKt.launchIn(flowCall2, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Static, with the view model passed in and i as a bit mask. For example, i = 2 keeps amount
     * and sends a null upi, and i = 3 nulls both.
     */
    public static void submitWithdrawal(WalletViewModel walletViewModel, String amount, String upi, int i) {
        // each set bit in i clears the matching argument
        if ((i & 1) != 0) {
            amount = null;
        }
        if ((i & 2) != 0) {
            upi = null;
        }
        // Both states are reset before the request launches, so a result from an earlier
        // withdrawal is replaced by Loading.
        walletViewModel.isLoading.setValue(true);
        walletViewModel.withdrawResult.setValue(new Resource.Loading<>(0));

        UrlFetchUseCase walletRepository = walletViewModel.walletRepository;
        // The argument order here is upi then amount, the reverse of this method's parameters.
        VideoLinkFetcher videoLinkFetcher = new VideoLinkFetcher(upi, amount, walletRepository, null);
        Flow<Resource<YtLinkData>> onStart = videoLinkFetcher.fetch();

        FetchUrlInfoCoroutine resultCollector = new FetchUrlInfoCoroutine(walletViewModel, null);
        Flow flowCall = FlowKt.onEach(onStart, resultCollector);
        FlowKt.launchIn(flowCall, ViewModelKt.getViewModelScope(walletViewModel));
    }

    /**
     * Builds the choices in steps of 100 up to maxPoints, adding maxPoints itself when it is not a
     * multiple. For 250, count is 2 with one extra slot: the loop writes "100" and "200", then
     * "250" fills the last slot. 300 gives "100", "200", "300", and 0 gives an empty array.
     */
    public final void buildAmountOptions(int maxPoints) {
        try {
            int step = 100;

            int count = maxPoints / step;
            int maxIdx = 0;
            if (maxPoints % step != 0) {
                maxIdx = 1;
            }

            // Negative input: -50 gives one slot holding "-50". -150 gives size 0, and writing
            // "-150" throws ArrayIndexOutOfBoundsException. -250 gives a negative size and
            // NegativeArraySizeException. Both are caught and printed, and amountOptions keeps its
            // previous value.
            String[] arr = new String[count + maxIdx];

            int idx = 0;
            int value = step;
            // Near Integer.MAX_VALUE the sum wraps to a negative value, so the loop keeps running
            // past the array and the resulting exception is caught below.
            while (value <= maxPoints) {
                arr[idx] = String.valueOf(value);
                value += step;
                idx++;
            }

            if (maxPoints % step != 0) {
                arr[idx] = String.valueOf(maxPoints);
            }

            this.amountOptions.setValue(arr);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No onEach is attached, so the flow's values are dropped here. The flow is collected only for
     * what observeProducts does while it runs.
     */
    public final void purchaseProducts(ArrayList products) {
        Flow flow3 = this.paymentHelper.observeProducts(products);
        FlowKt.launchIn(flow3, ViewModelKt.getViewModelScope(this));
    }
}
