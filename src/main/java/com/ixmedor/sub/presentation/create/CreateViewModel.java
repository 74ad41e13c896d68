/*
 * The constructor starts three collections in viewModelScope. Account data goes to
 * UserInfoCollector, coin offers from a CoinOfferUseCase go to CoinOffersCollector, and local data
 * goes to ProductSkusCollector; each collector receives this ViewModel. calcCampaignData and
 * calcCampaignDataWithMetrics each launch a new flow, and every value it emits replaces
 * campaignDataFlow. submitProducts launches collection of productLoader's flow for the given
 * products. Every launched collection is cancelled when the ViewModel's scope is cleared.
 */
package com.ixmedor.sub.presentation.create;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.CoinOfferData;
import com.ixmedor.sub.domain.entities.CreateCampaignData;
import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.domain.entities.UserData;

import app.campaign.CampaignCreateTracker;
import app.campaign.CampaignDataFactory;
import app.campaign.CreateDataCoroutine;
import app.campaign.PickerOptionsCoroutine;
import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.LocalRepositoryFlowProvider;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.create.flow.CoinOffersCollector;
import app.create.flow.ProductSkusCollector;
import app.create.flow.UserInfoCollector;
import app.pricing2.CoinOfferUseCase;
import app.pricing2.ProductFlowSource;
import app.pricing2.ProductsFlowSource;
import app.pricing2.PurchaseFlowSource;
import app.pricing2.PurchaseUpdateFlowSource;
import app.pricing2.StatsLabelFormatter;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.Unit;

import helper.ViewModelHelper;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import analytics.AnalyticsTracker;

/**
 * Holds the campaign-creation screen state as flows. Each MutableStateFlow is written here and
 * paired with a read-only StateFlow over it for observers.
 */
public final class CreateViewModel extends ViewModel {

    public final PurchaseUpdateFlowSource rewardRepository;
    public final ProductFlowSource couponRepository;
    public final CampaignCreateTracker productRepository;
    public final ViewModelHelper analyticsTracker;
    public final PurchaseFlowSource pricingRepository;
    public final ProductsFlowSource productLoader;
    public final CampaignDataFactory campaignRepository;

    public final MutableStateFlow<Boolean> isLoadingFlow;
    public final StateFlow<Boolean> isLoading;

    public final MutableStateFlow<Resource<UserData>> countFlow;
    public final StateFlow<Resource<UserData>> count;
    /** count under the name RegisterFlowsContinuation uses. */
    public final StateFlow<Resource<UserData>> userDataFlow;

    public final MutableStateFlow<CreateCampaignData> campaignDataFlow;
    public final StateFlow<CreateCampaignData> campaignData;

    public final MutableStateFlow<Resource<CampaignData>> rewardTypeFlow;
    public final StateFlow<Resource<CampaignData>> rewardType;

    public final MutableStateFlow<ProductSkusData> selectedOfferFlow;
    public final StateFlow<ProductSkusData> selectedOffer;

    public final MutableStateFlow<Resource<Pair<Purchase, UserData>>> quantityFlow;
    public final StateFlow<Resource<Pair<Purchase, UserData>>> quantity;

    public final MutableStateFlow<Resource<List<CoinOfferData>>> pageFlow;
    public final StateFlow<Resource<List<CoinOfferData>>> page;

    public final Channel<Resource<ProductDto>> eventChannel;
    public final Flow<Resource<ProductDto>> events;

    public final MutableStateFlow<Pair<ProductDto, ProductDetails>> errorFlow;
    public final StateFlow<Pair<ProductDto, ProductDetails>> error;

    public CreateViewModel(AccountRepositoryFlowProvider userRepository, CampaignDataFactory campaignRepository, CampaignCreateTracker productRepository, LocalRepositoryFlowProvider localRepository, StatsLabelFormatter pricingRepository, PurchaseFlowSource couponRepository, ProductFlowSource purchaseRepository, PurchaseUpdateFlowSource rewardsRepository, ViewModelHelper analyticsTracker, ProductsFlowSource purchaseLoader) {

        // Several parameters are stored under different names: pricingRepository holds the
        // couponRepository argument, couponRepository holds purchaseRepository, rewardRepository
        // holds rewardsRepository, and productLoader holds purchaseLoader.
        this.campaignRepository = campaignRepository;
        this.productRepository = productRepository;
        this.pricingRepository = couponRepository;
        this.couponRepository = purchaseRepository;
        this.rewardRepository = rewardsRepository;
        this.analyticsTracker = analyticsTracker;
        this.productLoader = purchaseLoader;

        isLoadingFlow = StateFlowKt.MutableStateFlow(false);
        isLoading = FlowKt.asStateFlow(isLoadingFlow);

        // Starts as Resource.Loading rather than null, so observers of count and userDataFlow
        // receive a Loading value first.
        countFlow = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        count = FlowKt.asStateFlow(countFlow);
        userDataFlow = count;

        // Starts null; observers must handle null until one of the calc methods emits.
        campaignDataFlow = StateFlowKt.MutableStateFlow(null);
        campaignData = FlowKt.asStateFlow(campaignDataFlow);

        rewardTypeFlow = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        rewardType = FlowKt.asStateFlow(rewardTypeFlow);

        selectedOfferFlow = StateFlowKt.MutableStateFlow(null);
        selectedOffer = FlowKt.asStateFlow(selectedOfferFlow);

        quantityFlow = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        quantity = FlowKt.asStateFlow(quantityFlow);

        pageFlow = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        page = FlowKt.asStateFlow(pageFlow);

        // Capacity 0 with SUSPEND makes a rendezvous channel, so a send waits until a collector
        // takes it. receiveAsFlow hands each event to a single collector and replays nothing,
        // unlike the StateFlows above.
        eventChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        events = FlowKt.receiveAsFlow(eventChannel);

        errorFlow = StateFlowKt.MutableStateFlow(null);
        error = FlowKt.asStateFlow(errorFlow);

        // onEach runs the collector on each element, and launchIn starts collecting in
        // viewModelScope without keeping the Job.
        Flow countFlow = userRepository.accountFlow();
        FlowKt.launchIn(
                FlowKt.onEach(countFlow, new UserInfoCollector(this, null)),
                ViewModelKt.getViewModelScope(this)
        );

        // The StatsLabelFormatter argument is not stored; only its billingRepo, sharedPref and
        // errorHandler fields are used, to build the use case.
        CoinOfferUseCase coinOfferUseCase = new CoinOfferUseCase(pricingRepository.billingRepo, pricingRepository.sharedPref, pricingRepository.errorHandler);
        Flow coinFlow = coinOfferUseCase.invoke();
        FlowKt.launchIn(
                FlowKt.onEach(coinFlow, new CoinOffersCollector(this, null)),
                ViewModelKt.getViewModelScope(this)
        );

        Flow productFlow = localRepository.localFlow();
        FlowKt.launchIn(
                FlowKt.onEach(productFlow, new ProductSkusCollector(this, null)),
                ViewModelKt.getViewModelScope(this)
        );
    }

    /**
     * Each call starts a new, separate collection and does not cancel earlier ones, so while
     * several run, whichever emits last sets campaignDataFlow.
     */
    public final void calcCampaignData(String rewardType) {
        CampaignDataFactory campaignRepo = this.campaignRepository;
        PickerOptionsCoroutine pickerTypeCoroutine = new PickerOptionsCoroutine(campaignRepo, rewardType, null);
        // flow builds a cold flow, so the PickerOptionsCoroutine block runs once, when launchIn
        // starts collecting.
        Flow plansFlow = FlowKt.flow(pickerTypeCoroutine);

        // Stores every emitted campaign data in campaignDataFlow.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$calcCampaignData$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object data;

            @Override
            public final Object invokeSuspend(Object restoredEx) {
                CoroutineSingletons restoredSuspendedEx = CoroutineSingletons.COROUTINE_SUSPENDED;
                // This rethrows if the resumed result is a failure; invoke always passes
                // Unit.INSTANCE, so here it always passes.
                ResultKt.throwOnFailure(restoredEx);
                CreateCampaignData campaignData = (CreateCampaignData) this.data;
                CreateViewModel.this.campaignDataFlow.setValue(campaignData);
                return Unit.INSTANCE;
            }

            public CampaignDataCollector(Continuation<? super CampaignDataCollector> completion) {
                // Arity 2 matches Function2's arguments, the emitted value and the continuation.
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object data, Continuation<?> completion) {
                // A new instance per element keeps each element in its own data field, set before
                // invokeSuspend reads it.
                CampaignDataCollector clone = new CampaignDataCollector((Continuation) completion);
                clone.data = data;
                return (Continuation<Unit>) (Continuation) clone;
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((CampaignDataCollector) (Object) create((CreateCampaignData) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // This null-completion instance only serves as a template; onEach calls invoke on it,
        // which makes the instance that does the work.
        CampaignDataCollector collector = new CampaignDataCollector(null);
        FlowKt.launchIn(FlowKt.onEach(plansFlow, collector), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Works like calcCampaignData, but passes the tag, counts and page to CreateDataCoroutine. It
     * writes to the same campaignDataFlow, so results from the two methods overwrite each other.
     */
    public final void calcCampaignDataWithMetrics(String tag, int subs, int views, int likes, int comments, int page) {
        CampaignDataFactory campaignRepo = this.campaignRepository;
        CreateDataCoroutine pickerTypeCoroutine = new CreateDataCoroutine(campaignRepo, tag, subs, views, likes, comments, page, null);
        Flow plansFlow = FlowKt.flow(pickerTypeCoroutine);

        // Stores every emitted campaign data in campaignDataFlow.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$calcCampaignData$2", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignDataTagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object data;

            @Override
            public final Object invokeSuspend(Object restoredEx) {
                CoroutineSingletons restoredSuspendedEx = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(restoredEx);
                CreateCampaignData campaignData = (CreateCampaignData) this.data;
                CreateViewModel.this.campaignDataFlow.setValue(campaignData);
                return Unit.INSTANCE;
            }

            public CampaignDataTagCollector(Continuation<? super CampaignDataTagCollector> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object data, Continuation<?> completion) {
                CampaignDataTagCollector clone = new CampaignDataTagCollector((Continuation) completion);
                clone.data = data;
                return (Continuation<Unit>) (Continuation) clone;
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((CampaignDataTagCollector) (Object) create((CreateCampaignData) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // Like the collector in calcCampaignData, this is only a template, and each element gets
        // its own instance through create.
        CampaignDataTagCollector collector = new CampaignDataTagCollector(null);
        FlowKt.launchIn(FlowKt.onEach(plansFlow, collector), ViewModelKt.getViewModelScope(this));
    }

    public final void submitProducts(@NonNull ArrayList products) {
        // The elements are collected and dropped here, with no onEach, so any effect must come
        // from inside the observed flow itself.
        FlowKt.launchIn(productLoader.observeProducts(products), ViewModelKt.getViewModelScope(this));
    }
}
