package com.ixmedor.sub.presentation.create;

import androidx.activity.e_2;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.ixmedor.sub.domain.entities.CreateCampaignData;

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
import app.pricing2.CoinOfferInvokeContinuation;
import app.pricing2.ProductFlowSource;
import app.pricing2.ProductsFlowSource;
import app.pricing2.PurchaseFlowSource;
import app.pricing2.PurchaseUpdateFlowSource;
import app.pricing2.StatsLabelFormatter;
import app.util.AppHelpers;

import kotlin.jvm.functions.Function2;

import result.ResultUtils;

import coroutine.CoroutineUtils;

import flow.BlockFlow;
import flow.EventFlow;
import flow.MutableFlow;
import flow.PurchaseFlowCall;
import flow.ReadOnlyFlow;

import java.util.ArrayList;

import channel.EventChannel;

import scope.ViewUtils;

import kotlin.Unit;

import analytics.AnalyticsTracker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Holds the campaign-creation screen state as flows. Each MutableFlow is written here and paired
 * with a ReadOnlyFlow wrapping it for observers.
 */
public final class CreateViewModel extends ViewModel {

    public final PurchaseUpdateFlowSource rewardRepository;
    public final ProductFlowSource couponRepository;
    public final CampaignCreateTracker productRepository;
    public final AnalyticsTracker analyticsTracker;
    public final PurchaseFlowSource pricingRepository;
    public final ProductsFlowSource productLoader;
    public final CampaignDataFactory campaignRepository;

    public final MutableFlow isLoadingFlow;
    public final ReadOnlyFlow isLoading;

    public final MutableFlow countFlow;
    public final ReadOnlyFlow count;

    public final MutableFlow campaignDataFlow;
    public final ReadOnlyFlow campaignData;

    public final MutableFlow rewardTypeFlow;
    public final ReadOnlyFlow rewardType;

    public final MutableFlow selectedOfferFlow;
    public final ReadOnlyFlow selectedOffer;

    public final MutableFlow quantityFlow;
    public final ReadOnlyFlow quantity;

    public final MutableFlow pageFlow;
    public final ReadOnlyFlow page;

    public final EventChannel eventChannel;
    public final EventFlow events;

    public final MutableFlow errorFlow;
    public final ReadOnlyFlow error;

    /**
     * Fields are matched to arguments by type, not by name. pricingRepository holds the
     * PurchaseFlowSource argument and couponRepository holds the ProductFlowSource argument. The
     * account provider, local provider and StatsLabelFormatter are not stored; they only feed the
     * collectors started below.
     */
    public CreateViewModel(AccountRepositoryFlowProvider userRepository, CampaignDataFactory campaignRepository, CampaignCreateTracker productRepository, LocalRepositoryFlowProvider localRepository, StatsLabelFormatter pricingRepository, PurchaseFlowSource couponRepository, ProductFlowSource purchaseRepository, PurchaseUpdateFlowSource rewardsRepository, AnalyticsTracker analyticsTracker, ProductsFlowSource purchaseLoader) {

        this.campaignRepository = campaignRepository;
        this.productRepository = productRepository;
        this.pricingRepository = couponRepository;
        this.couponRepository = purchaseRepository;
        this.rewardRepository = rewardsRepository;
        this.analyticsTracker = analyticsTracker;
        this.productLoader = purchaseLoader;

        isLoadingFlow = AppHelpers.toWrappedValue(false);
        isLoading = new ReadOnlyFlow<>(isLoadingFlow);

        countFlow = e_2.e(0);
        count = new ReadOnlyFlow<>(countFlow);

        campaignDataFlow = AppHelpers.toWrappedValue(null);
        campaignData = new ReadOnlyFlow<>(campaignDataFlow);

        rewardTypeFlow = e_2.e(0);
        rewardType = new ReadOnlyFlow<>(rewardTypeFlow);

        selectedOfferFlow = AppHelpers.toWrappedValue(null);
        selectedOffer = new ReadOnlyFlow<>(selectedOfferFlow);

        quantityFlow = e_2.e(0);
        quantity = new ReadOnlyFlow<>(quantityFlow);

        pageFlow = e_2.e(0);
        page = new ReadOnlyFlow<>(pageFlow);

        eventChannel = androidx.activity.n.d(0, null, 7);
        events = CoroutineUtils.receiveAsFlow(eventChannel);

        errorFlow = AppHelpers.toWrappedValue(null);
        error = new ReadOnlyFlow<>(errorFlow);

        // Collection starts only after every flow field is assigned, because each collector is
        // given this. This local shadows the countFlow field and holds the account flow, not a
        // count.
        BlockFlow countFlow = userRepository.accountFlow();
        CoroutineUtils.collectIn(
                new PurchaseFlowCall(new UserInfoCollector(this, null), countFlow),
                ViewUtils.getViewModelScope(this)
        );

        // The coin offer source is built from the StatsLabelFormatter argument, not from the
        // pricingRepository field.
        CoinOfferInvokeContinuation coinOfferInvokeContinuation = new CoinOfferInvokeContinuation(pricingRepository, null);
        BlockFlow coinFlow = new BlockFlow<>(coinOfferInvokeContinuation);
        CoroutineUtils.collectIn(
                new PurchaseFlowCall(new CoinOffersCollector(this, null), coinFlow),
                ViewUtils.getViewModelScope(this)
        );

        BlockFlow productFlow = localRepository.localFlow();
        CoroutineUtils.collectIn(
                new PurchaseFlowCall(new ProductSkusCollector(this, null), productFlow),
                ViewUtils.getViewModelScope(this)
        );
    }

    /**
     * Each call launches another collection, and none is cancelled here. With overlapping calls,
     * campaignDataFlow holds whichever emission arrived last.
     */
    public final void calcCampaignData(String rewardType) {
        CampaignDataFactory campaignRepo = this.campaignRepository;
        PickerOptionsCoroutine pickerTypeCoroutine = new PickerOptionsCoroutine(campaignRepo, rewardType, null);
        BlockFlow plansFlow = new BlockFlow<>(pickerTypeCoroutine);

        // Stores every emitted campaign data in campaignDataFlow.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$calcCampaignData$1", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignDataCollector extends SuspendLambda implements Function2 {
            public Object data;

            // A failure result passed in is rethrown before the cast. Otherwise data, as set by
            // create, is published unchanged, null included.
            @Override
            public final Object invokeSuspend(Object restoredEx) {
                CoroutineSingletons restoredSuspendedEx = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(restoredEx);
                CreateCampaignData campaignData = (CreateCampaignData) this.data;
                CreateViewModel.this.campaignDataFlow.setValue(campaignData);
                return Unit.INSTANCE;
            }

            // Arity 2 matches invoke(value, continuation). The instance built with a null
            // completion serves only as the template that create copies for each emission.
            public CampaignDataCollector(Continuation<? super CampaignDataCollector> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object data, Continuation<?> completion) {
                CampaignDataCollector clone = new CampaignDataCollector((Continuation) completion);
                clone.data = data;
                return (Continuation<Unit>) (Continuation) clone;
            }

            // Every emission gets a fresh instance from create, so one value's data never carries
            // over to the next.
            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((CampaignDataCollector) (Object) create((CreateCampaignData) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }
        CampaignDataCollector collector = new CampaignDataCollector(null);
        CoroutineUtils.collectIn(new PurchaseFlowCall(collector, plansFlow), ViewUtils.getViewModelScope(this));
    }

    /**
     * This works like calcCampaignData, but the data is computed from the tag, the four metric
     * counts and page. Overlapping calls are likewise not cancelled.
     */
    public final void calcCampaignDataWithMetrics(String tag, int subs, int views, int likes, int comments, int page) {
        CampaignDataFactory campaignRepo = this.campaignRepository;
        CreateDataCoroutine pickerTypeCoroutine = new CreateDataCoroutine(campaignRepo, tag, subs, views, likes, comments, page, null);
        BlockFlow plansFlow = new BlockFlow<>(pickerTypeCoroutine);

        // Stores every emitted campaign data in campaignDataFlow.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.create.CreateViewModel$calcCampaignData$2", f = "CreateViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignDataTagCollector extends SuspendLambda implements Function2 {
            public Object data;

            // Rethrows a failure result, then publishes data as set by create.
            @Override
            public final Object invokeSuspend(Object restoredEx) {
                CoroutineSingletons restoredSuspendedEx = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(restoredEx);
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
        CampaignDataTagCollector collector = new CampaignDataTagCollector(null);
        CoroutineUtils.collectIn(new PurchaseFlowCall(collector, plansFlow), ViewUtils.getViewModelScope(this));
    }

    /**
     * Each call starts another collection, and the products list is handed to observeProducts
     * unchanged.
     */
    public final void submitProducts(@NonNull ArrayList products) {
        CoroutineUtils.collectIn(productLoader.observeProducts(products), ViewUtils.getViewModelScope(this));
    }
}
