package com.ixmedor.sub.presentation.wallet;

import androidx.activity.StateFlows;
import androidx.lifecycle.ViewModel;

import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;

import coroutineutils.CoroutineUtils;

import eventloop.LinkTypeResolver;

import flow.Flow2;
import flow.Flow3;
import flow.MutableFlow;
import flow.PurchaseFlowCall;

import java.util.ArrayList;

import app.pricing2.ProductsFlowSource;
import app.pricing2.PurchaseFlowSource;
import app.pricing2.PurchaseUpdateFlowSource;

import product.ProductRepository;

import purchase.PurchaseManager;

import app.banner.Resource;

import urlfetch.VideoLinkFetcher;
import urlfetch.WalletRepository;

import app.util.AppHelpers;

import viewutil.ViewUtils;

import app.wallet.FetchCampaignsCoroutine;
import app.wallet.FetchUrlInfoCoroutine;
import app.wallet.FetchUserInfoCoroutine;

/**
 * Wallet screen state covering user info, the campaign list, balance and withdrawal. Both initial
 * loads are started from the constructor.
 */
public final class WalletViewModel extends ViewModel {
    public final WalletRepository walletRepository;
    public final PurchaseManager purchaseManager;
    public final ProductRepository productRepository;
    public final PurchaseUpdateFlowSource paymentRepository;
    public final ProductsFlowSource paymentHelper;
    public final PurchaseFlowSource userRepository;
    public final LinkTypeResolver analyticsTracker;

    public final MutableFlow<Boolean> isLoading;
    public final Flow2<Boolean> isLoadingLive;
    public final MutableFlow<Integer> balance;
    public final Flow2<Integer> balanceLive;
    public final MutableFlow<Integer> coins;
    public final Flow2<Integer> coinsLive;
    public final MutableFlow<Resource<String>> withdrawResult;
    public final Flow2<Resource<String>> withdrawResultLive;
    public final MutableFlow<Integer> pending;
    public final Flow2<Integer> pendingLive;
    public final MutableFlow<String[]> amountOptions;
    public final Flow2<String[]> amountOptionsLive;
    public final MutableFlow<Integer> selectedAmount;
    public final Flow2<Integer> selectedAmountLive;

    public WalletViewModel(AccountRepositoryFlowProvider accountFlowProvider, WalletRepository walletRepository,
                           CampaignListFetchUseCase campaignListUseCase, ProductRepository productRepository,
                           PurchaseManager purchaseManager, PurchaseUpdateFlowSource purchaseUpdateSource,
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
        this.isLoading = AppHelpers.toWrappedValue(initialLoading);
        this.isLoadingLive = new Flow2<>(this.isLoading);

        int initialBalance = 0;
        this.balance = StateFlows.create(initialBalance);
        this.balanceLive = new Flow2<>(this.balance);

        int initialCoins = 0;
        this.coins = StateFlows.create(initialCoins);
        this.coinsLive = new Flow2<>(this.coins);

        int initialWithdraw = 0;
        this.withdrawResult = StateFlows.create(initialWithdraw);
        this.withdrawResultLive = new Flow2<>(this.withdrawResult);

        int initialPending = 0;
        this.pending = StateFlows.create(initialPending);
        this.pendingLive = new Flow2<>(this.pending);

        String[] initialOptions = null;
        this.amountOptions = AppHelpers.toWrappedValue(initialOptions);
        this.amountOptionsLive = new Flow2<>(this.amountOptions);

        int initialSelected = 0;
        this.selectedAmount = StateFlows.create(initialSelected);
        this.selectedAmountLive = new Flow2<>(this.selectedAmount);


        // Starts collecting the account flow right away, in the ViewModel's scope.
        Flow3 onStart = accountFlowProvider.accountFlow();
        FetchUserInfoCoroutine userInfoCollector = new FetchUserInfoCoroutine(this, null);
        PurchaseFlowCall flowCall = new PurchaseFlowCall(userInfoCollector, onStart);
        CoroutineUtils.launchIn(flowCall, ViewUtils.viewModelScope(this));


        // Raised just before the campaign list fetch is launched, so loading shows from
        // construction on.
        this.isLoading.setValue(true);

        CampaignListFetchContinuation onStartTask = new CampaignListFetchContinuation(campaignListUseCase, null);
        Flow3 onStartFlow = new Flow3(onStartTask);

        FetchCampaignsCoroutine fetchHandler = new FetchCampaignsCoroutine(this, null);
        PurchaseFlowCall flowCall2 = new PurchaseFlowCall(fetchHandler, onStartFlow);
        CoroutineUtils.launchIn(flowCall2, ViewUtils.viewModelScope(this));
    }

    public static void submitWithdrawal(WalletViewModel walletViewModel, String amount, String upi, int i) {
        // each set bit in i clears the matching argument
        if ((i & 1) != 0) {
            amount = null;
        }
        if ((i & 2) != 0) {
            upi = null;
        }
        // Loading and a Loading result are set before launching, so observers see progress before
        // the first emission.
        walletViewModel.isLoading.setValue(true);
        walletViewModel.withdrawResult.setValue(new Resource.Loading<>(0));

        WalletRepository walletRepository = walletViewModel.walletRepository;
        // The fetcher takes upi before amount, the reverse of this method's parameter order.
        VideoLinkFetcher videoLinkFetcher = new VideoLinkFetcher(upi, amount, walletRepository, null);
        Flow3<Resource<String>> onStart = new Flow3<>(videoLinkFetcher);

        FetchUrlInfoCoroutine resultCollector = new FetchUrlInfoCoroutine(walletViewModel, null);
        PurchaseFlowCall flowCall = new PurchaseFlowCall(resultCollector, onStart);
        CoroutineUtils.launchIn(flowCall, ViewUtils.viewModelScope(walletViewModel));
    }

    /**
     * Builds amount choices in steps of 100 up to maxPoints, and appends maxPoints itself when it
     * is not a multiple of 100. Example: 350 gives "100", "200", "300", "350". 300 gives "100",
     * "200", "300", and 0 gives an empty array.
     */
    public final void buildAmountOptions(int maxPoints) {
        // If any step throws, the exception is only printed and amountOptions keeps its previous
        // value.
        try {
            int step = 100;

            int count = maxPoints / step;
            int maxIdx = 0;
            if (maxPoints % step != 0) {
                maxIdx = 1;
            }

            // One slot per full step plus one for a remainder, so for positive maxPoints the loop
            // and the trailing write fill the array exactly.
            String[] arr = new String[count + maxIdx];

            int idx = 0;
            int value = step;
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
     * Launches the products flow without a collector of its own, so only its side effects matter.
     */
    public final void purchaseProducts(ArrayList products) {
        Flow3 flow3 = this.paymentHelper.observeProducts(products);
        CoroutineUtils.launchIn(flow3, ViewUtils.viewModelScope(this));
    }
}
