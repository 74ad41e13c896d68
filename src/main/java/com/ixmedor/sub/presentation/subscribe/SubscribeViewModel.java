/*
 * Loads the subscribe campaign and exposes it, together with a loading flag, as read-only
 * StateFlows backed by mutable ones. fetchCampaign raises the loading flag, asks the use case for
 * a SUBSCRIBE campaign flow and, for each emitted Resource, stores it and clears the flag.
 * Collection runs in viewModelScope, so it stops when the view model is cleared. Construction
 * starts the first fetch and refresh repeats it.
 */
package com.ixmedor.sub.presentation.subscribe;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.banner.Resource;

import campaign.CampaignType;

import campaign.ContextProvider;
import com.ixmedor.sub.domain.entities.CampaignData;
import app.campaign2.CampaignFetchUseCase;

public final class SubscribeViewModel extends ViewModel {
    /**
     * Source of campaign results; execute returns a Flow that is collected once per fetch.
     */
    public final CampaignFetchUseCase repository;
    /**
     * Not read inside this class; SubscribeFragment uses it to map errors such as the campaign
     * limit into displayable data.
     */
    public final ContextProvider errorMapper;
    public final MutableStateFlow<Resource<CampaignData>> mutableCampaign;
    /**
     * Read-only view of mutableCampaign; it holds null until the first Resource is emitted, so
     * collectors must handle null.
     */
    public final StateFlow<Resource<CampaignData>> campaign;
    public final MutableStateFlow<Boolean> mutableLoading;
    /**
     * Read-only view of mutableLoading; true from the start of a fetch until its flow first emits.
     */
    public final StateFlow<Boolean> loading;

    public SubscribeViewModel(CampaignFetchUseCase repository, ContextProvider mapper) {
        this.repository = repository;
        this.errorMapper = mapper;
        MutableStateFlow<Resource<CampaignData>> campaignFlow = StateFlowKt.MutableStateFlow(null);
        this.mutableCampaign = campaignFlow;
        this.campaign = FlowKt.asStateFlow(campaignFlow);
        MutableStateFlow<Boolean> wrappedValue = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableLoading = wrappedValue;
        this.loading = FlowKt.asStateFlow(wrappedValue);
        // Loading starts as soon as the view model is constructed, before any screen asks for it.
        fetchCampaign();
    }

    /** Fetches the campaign again (fetchCampaign). */
    public final void refresh() {
        fetchCampaign();
    }

    public final void fetchCampaign() {
        // Set before the flow is launched; if the flow completes without emitting, it stays true.
        this.mutableLoading.setValue(Boolean.TRUE);
        Flow execute = this.repository.execute(CampaignType.SUBSCRIBE);

        // Stores each emitted campaign result and ends the loading state
        @DebugMetadata(c = "com.ixmedor.sub.presentation.subscribe.SubscribeViewModel$fetchCampaign$1", f = "SubscribeViewModel.kt", l = {}, m = "invokeSuspend")
        final class CampaignCollector extends SuspendLambda implements Function2<Object, Object, Object> {
            // The Resource handed to this step, set by create.
            public Object result;

            public CampaignCollector(Continuation<? super CampaignCollector> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                // A fresh collector per emitted value keeps each value in its own instance.
                CampaignCollector collector = new CampaignCollector((Continuation) continuation);
                collector.result = obj;
                return (Continuation<Unit>) (Continuation) collector;
            }

            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((CampaignCollector) (Object) create((Resource) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure; the body never suspends,
                // so it finishes in one pass.
                ResultKt.throwOnFailure(obj);
                Resource resource = (Resource) this.result;
                // The campaign is published before loading is cleared, so an observer that sees
                // loading false can already read the new campaign.
                SubscribeViewModel.this.mutableCampaign.setValue(resource);
                SubscribeViewModel.this.mutableLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        // Built with a null continuation as the template given to onEach; onEach calls invoke for
        // each value, which builds a working copy through create.
        CampaignCollector collector = new CampaignCollector(null);
        // launchIn starts collection in viewModelScope and the returned Job is not kept, so a
        // second fetchCampaign call does not cancel the first; both write into the same flows and
        // the last emission wins.
        FlowKt.launchIn(FlowKt.onEach(execute, collector), ViewModelKt.getViewModelScope(this));
    }
}
