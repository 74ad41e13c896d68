/*
 * Drives one campaign screen. It loads a campaign of type VIEW, tracks the reward points it
 * grants, submits the user's action on it and exposes each result as a StateFlow. Each public
 * action builds a flow and attaches an onStart step that marks loading, an onEach step that
 * publishes results and an error handler, then launches it in viewModelScope. Every action has a
 * primary and an alt variant, chosen by a boolean that picks which pair of result flows is
 * written. Reward points come from the fetched campaign; canAfford reads them and applyMultiplier
 * scales them.
 */
package com.ixmedor.sub.presentation.view;

import android.os.CountDownTimer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import campaign.ContextProvider;
import app.campaign2.CampaignAnalytics;
import app.campaign2.CampaignFetchUseCase;
import app.campaign2.CampaignReportUseCase;
import app.campaign2.ViewActionInvokeCoroutine;
import app.view.flow.FlowCatchKt;

import com.ixmedor.sub.data.remote.dto.response.ActionResponse;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.prefs.SharedPrefs;

import app.banner.Resource;

import kotlin.ResultKt;

import app.reward.BonusClaimUseCase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import campaign.CampaignType;

public final class ViewViewModel extends ViewModel {

    /**
     * sharedPref is read once in the constructor, campaignRepository feeds submitZalvaVex and
     * paymentRepository feeds fetchCampaign.
     */
    public final SharedPrefs sharedPref;
    public final BonusClaimUseCase actionRepository;
    public final CampaignAnalytics campaignRepository;
    public final CampaignFetchUseCase paymentRepository;
    public final ContextProvider analyticsTracker;
    public final CampaignReportUseCase userRepository;

    /**
     * Nullable countdown value. It starts null, and fetchCampaign sets it back to null each time a
     * fetch begins.
     */
    public final MutableStateFlow<Long> campaignData;
    /** The fragment sets the countdown through campaignDataLive: it is campaignData itself. */
    public final MutableStateFlow<Long> campaignDataLive;
    public final StateFlow<Long> campaignDurationAndStatusLiveData;
    /**
     * Points the current campaign grants. FetchCampaignCollector and applyMultiplier write them,
     * and canAfford reads them.
     */
    public final MutableStateFlow<Integer> rewardPoints;
    public final StateFlow<Integer> rewardPointsLive;
    /**
     * Primary fetch result. The Alt pair below holds the results of fetchCampaign(true), and the
     * submit pairs follow the same pattern.
     */
    public final MutableStateFlow<Resource<CampaignData>> fetchResult;
    public final StateFlow<Resource<CampaignData>> fetchResultLive;
    public final MutableStateFlow<Resource<CampaignData>> fetchResultAlt;
    public final StateFlow<Resource<CampaignData>> fetchResultAltLive;
    public final MutableStateFlow<Resource<ActionResponse>> submitResult;
    public final StateFlow<Resource<ActionResponse>> submitResultLive;
    public final MutableStateFlow<Resource<ActionResponse>> submitResultAlt;
    public final StateFlow<Resource<ActionResponse>> submitResultAltLive;
    public final MutableStateFlow<Resource<UserData>> multiplierValue;
    public final StateFlow<Resource<UserData>> multiplierValueLive;
    /**
     * One loading flag shared by the fetch and submit pipelines, whichever variant runs.
     */
    public final MutableStateFlow<Boolean> loading;
    public final StateFlow<Boolean> loadingLive;

    /** The same flows under the names the Watch tab's collectors use. */
    public final StateFlow<Resource<ActionResponse>> actionResponse;
    public final StateFlow<Resource<CampaignData>> campaignState;
    public final StateFlow<Resource<UserData>> claimResult;
    public final StateFlow<Boolean> claimEnabled;
    public final StateFlow<Long> coinCount;
    public final StateFlow<Integer> doubleCoinCount;
    public final StateFlow<Resource<CampaignData>> campaignFlow;
    public final StateFlow<Resource<ActionResponse>> overlayState;

    /**
     * Held so that cancelTimer, and through it fetchCampaign and onCleared, can stop it.
     */
    public CountDownTimer timer;
    /**
     * Factor used by applyMultiplier, fixed once at construction.
     */
    public final int multiplier;

    public ViewViewModel(SharedPrefs sharedPref,
                         BonusClaimUseCase actionRepository,
                         CampaignAnalytics campaignRepository,
                         CampaignFetchUseCase paymentRepository,
                         ContextProvider analyticsTracker,
                         CampaignReportUseCase userRepository) {
        this.sharedPref = sharedPref;
        this.actionRepository = actionRepository;
        this.campaignRepository = campaignRepository;
        this.paymentRepository = paymentRepository;
        this.analyticsTracker = analyticsTracker;
        this.userRepository = userRepository;

        this.campaignData = StateFlowKt.MutableStateFlow(null);
        this.campaignDataLive = this.campaignData;
        this.campaignDurationAndStatusLiveData = FlowKt.asStateFlow(this.campaignData);

        this.rewardPoints = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
        this.rewardPointsLive = FlowKt.asStateFlow(this.rewardPoints);

        // Starts as Loading, so observers see a loading state before the first fetch or submit.
        this.fetchResult = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.fetchResultLive = FlowKt.asStateFlow(this.fetchResult);

        this.fetchResultAlt = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.fetchResultAltLive = FlowKt.asStateFlow(this.fetchResultAlt);

        this.submitResult = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.submitResultLive = FlowKt.asStateFlow(this.submitResult);

        this.submitResultAlt = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.submitResultAltLive = FlowKt.asStateFlow(this.submitResultAlt);

        this.multiplierValue = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.multiplierValueLive = FlowKt.asStateFlow(this.multiplierValue);

        this.loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingLive = FlowKt.asStateFlow(this.loading);

        // These aliases add no state. Each refers to one of the views above, so a value written to
        // submitResult shows through both submitResultLive and actionResponse.
        this.actionResponse = this.submitResultLive;
        this.campaignState = this.fetchResultLive;
        this.claimResult = this.multiplierValueLive;
        this.claimEnabled = this.loadingLive;
        this.coinCount = this.campaignDataLive;
        this.doubleCoinCount = this.rewardPointsLive;
        this.campaignFlow = this.fetchResultAltLive;
        this.overlayState = this.submitResultAltLive;

        String multiplierVal = sharedPref.getString("ACTION_MULTIPLIER_VALUE");
        // A stored "3" gives 3 and no stored value gives 2. A value that Integer.parseInt cannot
        // read throws NumberFormatException and the constructor fails.
        this.multiplier = (multiplierVal != null) ? Integer.parseInt(multiplierVal) : 2;
    }

    public final void cancelTimer() {
        if (this.timer != null) {
            CountDownTimer t = this.timer;
            t.cancel();
        }
    }

    /**
     * Each call cancels the timer and then starts a new collection. The Job returned by launchIn
     * is not kept, so nothing here stops an earlier collection that is still running.
     */
    public final void fetchCampaign(final boolean alt) {
        cancelTimer();

        // The request is for campaigns of type VIEW. The alt flag does not change the request,
        // only which flows receive the result.
        Flow<Resource<CampaignData>> onStart = this.paymentRepository.execute(CampaignType.VIEW);

        // Runs before the first emission: shows loading and clears the previous campaign.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$fetchCampaign$1", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignOnStart extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // campaignData is cleared so its observers see null until the new campaign is
                // handled.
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
                return ((FetchCampaignOnStart) (Object) create((FlowCollector) collector, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // onStart runs FetchCampaignOnStart before upstream emits, then onEach hands every
        // emission to FetchCampaignCollector. The null continuations are replaced when create
        // copies each lambda.
        Flow flowOnStart = FlowKt.onStart(onStart, new FetchCampaignOnStart(null));
        Flow terminal = FlowKt.onEach(flowOnStart, new FetchCampaignCollector(this, null, alt));

        // On failure only the loading state is reset.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$fetchCampaign$3", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignOnError extends SuspendLambda implements Function3<Object, Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ViewViewModel.this.loading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            // Arity 3 matches the (collector, error, continuation) arguments of invoke.
            public FetchCampaignOnError(Continuation continuation) {
                super(3, continuation);
            }

            @Override
            public final Object invoke(Object collector, Object error, Object continuation) {
                // The collector and the error are ignored, so every failure is handled the same
                // way.
                return new FetchCampaignOnError((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }
        }

        Flow flowCatch = FlowCatchKt.catchErrors(terminal, new FetchCampaignOnError(null));
        // viewModelScope ends the collection when the ViewModel is cleared.
        FlowKt.launchIn(flowCatch, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Public check that reads only the primary fetch result.
     */
    public final boolean canAfford() {
        return canAfford(false);
    }

    private boolean canAfford(boolean alt) {
        Resource<CampaignData> r = (alt ? this.fetchResultAlt : this.fetchResult).getValue();

        // A campaign with reward 0 makes the division below throw ArithmeticException. With no
        // data the divisor is 1, so any count of 2 points or more gives true.
        CampaignData d = r.data;

        // This reads the fetch result that the alt flag picks. With no campaign
        // data the reward counts as 1. Example: a reward of 50 with 100 points gives 100 / 50 = 2,
        // so the result is true. With 99 points the division gives 1, so the result is false,
        // because integer division drops the remainder.
        int reward = d != null ? d.getReward() : 1;

        // true when the current points are more than twice the campaign reward
        return ((Number) this.rewardPoints.getValue()).intValue() / reward > 1;
    }

    /**
     * Submits the user's action on a campaign. Affordability is decided first from the
     * alt-selected fetch result and passed, with the data and campaignRepository, into
     * ViewActionInvokeCoroutine. Its flow is then wrapped with the starter, the collector and an
     * error handler and launched in viewModelScope.
     */
    public final void submitZalvaVex(CampaignData data, final boolean alt) {
        CampaignAnalytics camp = this.campaignRepository;

        // Evaluated once, before the flow is built, so point changes after this call do not affect
        // the request.
        boolean affordable = canAfford(alt);

        ViewActionInvokeCoroutine coroutine = new ViewActionInvokeCoroutine(camp, data, affordable, null);

        Flow flow3 = FlowKt.flow(coroutine);

        Flow onStart = FlowKt.onStart(flow3, new SubmitCampaignStarter(this, null, alt));
        Flow terminal = FlowKt.onEach(onStart, new SubmitCampaignCollector(this, null, alt));

        // On failure the loading state is reset and the submit result goes back to loading.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitZalvaVex$3", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
        final class SubmitCampaignOnError extends SuspendLambda implements Function3<Object, Object, Object, Object> {
            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ViewViewModel.this.loading.setValue(Boolean.FALSE);
                if (alt) {
                    ViewViewModel.this.submitResultAlt.setValue(new Resource.Loading<>(0));
                } else {
                    ViewViewModel.this.submitResult.setValue(new Resource.Loading<>(0));
                }
                return Unit.INSTANCE;
            }

            public SubmitCampaignOnError(Continuation continuation) {
                // Arity 3 matches the (collector, error, continuation) arguments of invoke, which
                // ignores the first two.
                super(3, continuation);
            }

            @Override
            public final Object invoke(Object collector, Object error, Object continuation) {
                return new SubmitCampaignOnError((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
            }
        }

        Flow flowCatch = FlowCatchKt.catchErrors(terminal, new SubmitCampaignOnError(null));
        FlowKt.launchIn(flowCatch, ViewModelKt.getViewModelScope(this));
    }

    @Override
    public final void onCleared() {
        // Coroutines in viewModelScope stop with the ViewModel, but a CountDownTimer does not, so
        // it is cancelled here.
        cancelTimer();
    }

    /**
     * Multiplies the current points in place, and calls compound: with multiplier 2, 50 becomes
     * 100 and then 200. A large product wraps around as int overflow.
     */
    public final void applyMultiplier() {
        MutableStateFlow<Integer> rp = this.rewardPoints;
        rp.setValue(rp.getValue().intValue() * this.multiplier);
    }

    /** Names ViewFragment uses for the members above. */
    public final void loadNextCampaign(boolean alt) {
        fetchCampaign(alt);
    }

    public final void stopTimer() {
        cancelTimer();
    }

    public final void onMultiplierAdFinished() {
        applyMultiplier();
    }

    public final void submitView(CampaignData data, boolean alt) {
        submitZalvaVex(data, alt);
    }

    /**
     * Delegates to canAfford(), so it reads only the primary fetch result.
     */
    public final boolean isDoubleCoinExpired() {
        return canAfford();
    }
}
