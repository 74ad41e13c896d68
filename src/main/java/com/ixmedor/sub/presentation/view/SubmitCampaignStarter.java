/*
 * Runs once when a submit flow starts collecting, before its first value. It puts the chosen
 * submit-result flow back to Loading and raises the shared loading flag. The FlowCollector it
 * receives is ignored, so create copies only the alt flag and the view model.
 */
package com.ixmedor.sub.presentation.view;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function2;

import app.banner.Resource;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitZalvaVex$1", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubmitCampaignStarter extends SuspendLambda implements Function2<Object, Object, Object> {

    // Chooses submitResultAlt over submitResult. submitZalvaVex passes the same flag to the
    // matching collector and error handler, so all three touch one flow.
    public final boolean alt;
    public final ViewViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.alt) {
            this.viewModel.submitResultAlt.setValue(new Resource.Loading<>(0));
        } else {
            this.viewModel.submitResult.setValue(new Resource.Loading<>(0));
        }
        // This loading flag is shared with fetchCampaign, so a submit and a fetch both drive it.
        this.viewModel.loading.setValue(true);
        return Unit.INSTANCE;
    }

    public SubmitCampaignStarter(ViewViewModel viewModel, Continuation continuation, boolean alt) {
        super(2, continuation);
        this.alt = alt;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        boolean alt = this.alt;
        // The incoming value is dropped; only the continuation is needed for the copy.
        return (Continuation) (new SubmitCampaignStarter(this.viewModel, continuation, alt));
    }

    @Override
    public final Object invoke(Object flow, Object continuation) {
        return ((SubmitCampaignStarter) (Object) create((FlowCollector) flow, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
