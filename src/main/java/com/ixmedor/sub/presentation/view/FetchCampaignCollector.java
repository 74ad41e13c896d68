/*
 * Handles each Resource that the campaign fetch flow emits. It publishes the resource to the
 * ViewViewModel's primary or alt fetch-result flow, as the alt flag picks, and then sets
 * rewardPoints from the campaign reward. The instance that fetchCampaign hands to onEach is only a
 * template: create copies it with the emitted value, and invoke runs that copy at once with no
 * suspension point.
 */
package com.ixmedor.sub.presentation.view;

import com.ixmedor.sub.domain.entities.CampaignData;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import app.banner.Resource;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$fetchCampaign$2", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchCampaignCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // The emitted value, set only on the copies made by create, so the template keeps null.
    public Object response;
    public final boolean alt;
    public final ViewViewModel viewModel;

    @Override
    public final Object invokeSuspend(final Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        Resource r = (Resource) this.response;
        if (this.alt) {
            this.viewModel.fetchResultAlt.setValue(r);
        } else {
            this.viewModel.fetchResult.setValue(r);
        }
        MutableStateFlow<Integer> rp = this.viewModel.rewardPoints;

        int v;

        // With no data the points reset to 0 instead of keeping the previous campaign's value. A
        // campaign whose reward is 50 sets rewardPoints to 50.
        CampaignData d = (CampaignData) r.data;
        if (d != null) {
            v = d.getReward();

        } else {
            v = 0;
        }

        rp.setValue(v);
        return Unit.INSTANCE;
    }

    // Arity 2 matches the (value, continuation) arguments of invoke.
    public FetchCampaignCollector(ViewViewModel viewModel, Continuation continuation, boolean alt) {
        super(2, continuation);
        this.alt = alt;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object response, Continuation<?> continuation) {
        boolean alt = this.alt;
        FetchCampaignCollector campaignCollector = new FetchCampaignCollector(this.viewModel, continuation, alt);
        campaignCollector.response = response;
        return (Continuation) campaignCollector;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        // Passing Unit as the result lets throwOnFailure pass, so the body runs straight through
        // inside the flow's onEach step.
        return ((FetchCampaignCollector) (Object) create((Resource) resource, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
