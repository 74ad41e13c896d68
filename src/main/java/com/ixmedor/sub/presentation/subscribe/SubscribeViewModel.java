package com.ixmedor.sub.presentation.subscribe;

import androidx.lifecycle.ViewModel;

import coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import flow.l_2;
import flow.o_2;
import flow.p_2;
import flow.v_2;

import results.ResultUtils;

import app.banner.Resource;

import types.CampaignType;

import ui.ViewUtils;

import usecases.CampaignErrorMapper;
import app.campaign2.CampaignFetchUseCase;

import app.util.AppHelpers;

/**
 * Holds the latest campaign result for CampaignType.SUBSCRIBE and a loading flag that the
 * subscribe screen reads.
 */
public final class SubscribeViewModel extends ViewModel {
    public final CampaignFetchUseCase repository;
    public final CampaignErrorMapper errorMapper;
    public final v_2 mutableCampaign;
    public final o_2 campaign;
    public final v_2 mutableLoading;
    public final o_2 loading;

    public SubscribeViewModel(CampaignFetchUseCase repository, CampaignErrorMapper mapper) {
        this.repository = repository;
        this.errorMapper = mapper;
        v_2 campaignFlow = androidx.activity.e_2.e(0);
        this.mutableCampaign = campaignFlow;
        this.campaign = new o_2(campaignFlow);
        v_2 wrappedValue = AppHelpers.toWrappedValue(Boolean.FALSE);
        this.mutableLoading = wrappedValue;
        this.loading = new o_2(wrappedValue);
        // Fetching starts as soon as the view model is built, so loading is already true right
        // after construction.
        fetchCampaign();
    }

    /**
     * Sets loading to true and collects the use case results. Loading is set back to false only
     * inside the collector, so it stays true until the first result arrives.
     */
    public final void fetchCampaign() {
        this.mutableLoading.setValue(Boolean.TRUE);
        p_2 execute = this.repository.execute(CampaignType.SUBSCRIBE);

        // Stores each emitted campaign result and ends the loading state
        @DebugMetadata(c = "com.ixmedor.sub.presentation.subscribe.SubscribeViewModel$fetchCampaign$1", f = "SubscribeViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignCollector extends SuspendLambda implements Function2 {
            public Object result;

            public CampaignCollector(Continuation<? super CampaignCollector> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                CampaignCollector collector = new CampaignCollector((Continuation) continuation);
                // Each emission gets a fresh collector instance that holds that element in result.
                collector.result = obj;
                return (Continuation<Unit>) (Continuation) collector;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                // Elements must be Resource instances; anything else fails this cast.
                return ((CampaignCollector) (Object) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resumed value carries a failure. On success the value is
                // ignored and the stored element is used.
                ResultUtils.throwOnFailure(obj);
                Resource resource = (Resource) this.result;
                // The result is stored before loading is cleared, so anything that reads the
                // campaign once loading turns false sees this result.
                SubscribeViewModel.this.mutableCampaign.setValue(resource);
                SubscribeViewModel.this.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        CampaignCollector collector = new CampaignCollector(null);
        CoroutineUtils.collectIn(new l_2(collector, execute), ViewUtils.viewModelScope(this));
    }
}
