package com.ixmedor.sub.presentation.view;

import android.os.CountDownTimer;

import androidx.activity.StateFlows;
import androidx.lifecycle.ViewModel;

import campaign.AnalyticsTracker;
import app.campaign2.CampaignAnalytics;
import app.campaign2.CampaignFetchUseCase;
import app.campaign2.CampaignReportUseCase;
import app.campaign2.ViewActionInvokeCoroutine;

import com.ixmedor.sub.data.remote.dto.response.ActionResponse;
import com.ixmedor.sub.domain.entities.CampaignData;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutineutils.CoroutineUtils;

import flow.Flow;
import flow.Flow2;
import flow.Flow3;
import flow.FlowCatch;
import flow.FlowOnStart;
import flow.MutableFlow;
import flow.PurchaseFlowCall;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import prefs.SharedPrefs;

import app.banner.Resource;

import results.ResultUtils;

import reward.ActionRepository;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import types.CampaignType;

import app.util.AppHelpers;

import viewutil.ViewUtils;

/**
 * Screen state for viewing a campaign: it fetches the campaign, tracks reward points and submits
 * the view action. Each fetch and submit result has a primary flow and an "alt" flow, and the alt
 * flag passed in picks which one is written.
 */
public final class ViewViewModel extends ViewModel {

    public final SharedPrefs sharedPref;
    public final ActionRepository actionRepository;
    public final CampaignAnalytics campaignRepository;
    public final CampaignFetchUseCase paymentRepository;
    public final AnalyticsTracker analyticsTracker;
    public final CampaignReportUseCase userRepository;

    public final MutableFlow<Resource<CampaignData>> campaignData;
    public final Flow2<Resource<CampaignData>> campaignDataLive;
    public final MutableFlow<Integer> rewardPoints;
    public final Flow2<Integer> rewardPointsLive;
    public final MutableFlow<Resource<CampaignData>> fetchResult;
    public final Flow2<Resource<CampaignData>> fetchResultLive;
    public final MutableFlow<Resource<CampaignData>> fetchResultAlt;
    public final Flow2<Resource<CampaignData>> fetchResultAltLive;
    public final MutableFlow<Resource<ActionResponse>> submitResult;
    public final Flow2<Resource<ActionResponse>> submitResultLive;
    public final MutableFlow<Resource<ActionResponse>> submitResultAlt;
    public final Flow2<Resource<ActionResponse>> submitResultAltLive;
    public final MutableFlow<Resource<Integer>> multiplierValue;
    public final Flow2<Resource<Integer>> multiplierValueLive;
    public final MutableFlow<Boolean> loading;
    public final Flow2<Boolean> loadingLive;

    /**
     * Only ever cancelled, never set back to null, so cancelTimer may cancel a finished timer
     * again, which CountDownTimer allows.
     */
    public CountDownTimer timer;
    /**
     * Read once at construction, so later changes to the stored preference do not reach this
     * instance.
     */
    public final int multiplier;

    public ViewViewModel(SharedPrefs sharedPref,
                         ActionRepository actionRepository,
                         CampaignAnalytics campaignRepository,
                         CampaignFetchUseCase paymentRepository,
                         AnalyticsTracker analyticsTracker,
                         CampaignReportUseCase userRepository) {
        this.sharedPref = sharedPref;
        this.actionRepository = actionRepository;
        this.campaignRepository = campaignRepository;
        this.paymentRepository = paymentRepository;
        this.analyticsTracker = analyticsTracker;
        this.userRepository = userRepository;

        this.campaignData = AppHelpers.toWrappedValue(null);
        this.campaignDataLive = new Flow2<>(this.campaignData);

        this.rewardPoints = AppHelpers.toWrappedValue(0);
        this.rewardPointsLive = new Flow2<>(this.rewardPoints);

        this.fetchResult = StateFlows.create(0);
        this.fetchResultLive = new Flow2<>(this.fetchResult);

        this.fetchResultAlt = StateFlows.create(0);
        this.fetchResultAltLive = new Flow2<>(this.fetchResultAlt);

        this.submitResult = StateFlows.create(0);
        this.submitResultLive = new Flow2<>(this.submitResult);

        this.submitResultAlt = StateFlows.create(0);
        this.submitResultAltLive = new Flow2<>(this.submitResultAlt);

        this.multiplierValue = StateFlows.create(0);
        this.multiplierValueLive = new Flow2<>(this.multiplierValue);

        this.loading = AppHelpers.toWrappedValue(false);
        this.loadingLive = new Flow2<>(this.loading);

        // The stored string must be a decimal integer because Integer.parseInt throws on anything
        // else. With no stored value the multiplier is 2.
        String multiplierVal = sharedPref.getString("ACTION_MULTIPLIER_VALUE");
        this.multiplier = (multiplierVal != null) ? Integer.parseInt(multiplierVal) : 2;
    }

    public final void cancelTimer() {
        if (this.timer != null) {
            CountDownTimer t = this.timer;
            t.cancel();
        }
    }

    /**
     * Fetches the VIEW campaign. The outcome goes to fetchResultAlt when alt is true and to
     * fetchResult otherwise. Reward points are reset to the fetched reward.
     */
    public final void fetchCampaign(final boolean alt) {
        // Stops any countdown started for the previous campaign before the next one loads.
        cancelTimer();

        Flow3<Resource<CampaignData>> onStart = this.paymentRepository.getCampaign(CampaignType.VIEW);

        // Runs before the first emission: shows loading and clears the previous campaign.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$fetchCampaign$1", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignOnStart extends SuspendLambda implements Function2 {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                ViewViewModel.this.loading.setValue(Boolean.TRUE);
                ViewViewModel.this.campaignData.setValue(null);
                if (alt) {
                    ViewViewModel.this.fetchResultAlt.setValue(new Resource.Loading<>(0));
                } else {
                    ViewViewModel.this.fetchResult.setValue(new Resource.Loading<>(0));
                }
                return Unit.INSTANCE;
            }

            public FetchCampaignOnStart(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation) new FetchCampaignOnStart(continuation);
            }

            @Override
            public final Object invoke(Object collector, Object continuation) {
                return ((FetchCampaignOnStart) create((Flow) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // Order matters here. The onStart step runs before the first upstream emission, then the
        // collector runs. The catch wraps both, so an exception thrown while collecting also ends
        // up in FetchCampaignOnError.
        FlowOnStart flowOnStart = new FlowOnStart(new FetchCampaignOnStart(null), onStart);
        PurchaseFlowCall terminal = new PurchaseFlowCall(new FetchCampaignCollector(this, null, alt), flowOnStart);

        // On failure only the loading state is reset.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$fetchCampaign$3", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignOnError extends SuspendLambda implements Function3 {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                ViewViewModel.this.loading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            public FetchCampaignOnError(Continuation continuation) {
                super(3, continuation);
            }

            @Override
            public final Object invoke(Object collector, Object error, Object continuation) {
                return new FetchCampaignOnError((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }
        }

        FlowCatch flowCatch = new FlowCatch(terminal, new FetchCampaignOnError(null));
        // Runs in the ViewModel's scope. Each call starts a new collection, and earlier
        // collections are not cancelled here.
        CoroutineUtils.launchIn(flowCatch, ViewUtils.viewModelScope(this));
    }

    public final boolean canAfford() {
        Resource<CampaignData> r = this.fetchResult.getValue();

        CampaignData d = r.data;

        // This reads the primary fetchResult whatever alt flag the fetch used. With no campaign
        // data the reward counts as 1. Example: a reward of 50 with 100 points gives 100 / 50 = 2,
        // so the result is true. With 99 points the division gives 1, so the result is false,
        // because integer division drops the remainder.
        int reward = d != null ? d.getReward() : 1;

        // true when the current points are more than twice the campaign reward
        return ((Number) this.rewardPoints.getValue()).intValue() / reward > 1;
    }

    /**
     * Affordability is decided once here and passed to the coroutine. Point changes after this
     * call do not affect this submission.
     */
    public final void submitZalvaVex(CampaignData data, final boolean alt) {
        CampaignAnalytics camp = this.campaignRepository;

        boolean affordable = canAfford();

        ViewActionInvokeCoroutine coroutine = new ViewActionInvokeCoroutine(camp, data, affordable, null);

        Flow3 flow3 = new Flow3<>(coroutine);

        // Same order as fetchCampaign: the starter marks loading before the action runs, and the
        // catch also covers the collector.
        FlowOnStart onStart = new FlowOnStart(new SubmitCampaignStarter(this, null, alt), flow3);
        PurchaseFlowCall terminal = new PurchaseFlowCall(new SubmitCampaignCollector(this, null, alt), onStart);

        // On failure the loading state is reset and the submit result goes back to loading.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitZalvaVex$3", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class SubmitCampaignOnError extends SuspendLambda implements Function3 {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                ViewViewModel.this.loading.setValue(Boolean.FALSE);
                if (alt) {
                    ViewViewModel.this.submitResultAlt.setValue(new Resource.Loading<>(0));
                } else {
                    ViewViewModel.this.submitResult.setValue(new Resource.Loading<>(0));
                }
                return Unit.INSTANCE;
            }

            public SubmitCampaignOnError(Continuation continuation) {
                super(3, continuation);
            }

            @Override
            public final Object invoke(Object collector, Object error, Object continuation) {
                return new SubmitCampaignOnError((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }
        }

        FlowCatch flowCatch = new FlowCatch(terminal, new SubmitCampaignOnError(null));
        CoroutineUtils.launchIn(flowCatch, ViewUtils.viewModelScope(this));
    }

    @Override
    public final void onCleared() {
        // Keeps the countdown from firing after the ViewModel is gone.
        cancelTimer();
    }

    /**
     * Multiplies the current points in place. Example: 50 points with multiplier 2 become 100, and
     * a second call makes them 200.
     */
    public final void applyMultiplier() {
        MutableFlow<Integer> rp = this.rewardPoints;
        rp.setValue(rp.getValue().intValue() * this.multiplier);
    }
}
