/*
 * Handles each Resource that the submit flow emits by publishing it to the ViewViewModel's primary
 * or alt submit-result flow, picked by the alt flag. As with the fetch handler, the instance given
 * to onEach is a template: create makes a copy that holds the emitted value, and invoke runs it
 * immediately. The loading flag is left as it is here.
 */
package com.ixmedor.sub.presentation.view;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.banner.Resource;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.ixmedor.sub.presentation.view.ViewViewModel$submitZalvaVex$2", f = "ViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class SubmitCampaignCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Null on the template; create fills it on each copy.
    public Object response;
    public final boolean alt;
    public final ViewViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // A value that is not a Resource fails here with ClassCastException before any flow is
        // written.
        Resource r = (Resource) this.response;
        if (this.alt) {
            this.viewModel.submitResultAlt.setValue(r);

        } else {
            this.viewModel.submitResult.setValue(r);

        }
        return Unit.INSTANCE;
    }

    public SubmitCampaignCollector(ViewViewModel viewModel, Continuation continuation, boolean alt) {
        super(2, continuation);
        this.alt = alt;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object response, Continuation<?> continuation) {
        boolean alt = this.alt;
        SubmitCampaignCollector collector = new SubmitCampaignCollector(this.viewModel, continuation, alt);
        collector.response = response;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object resource, Object continuation) {
        // Both arguments are cast before create, so a wrong argument type fails before any state
        // changes.
        return ((SubmitCampaignCollector) (Object) create((Resource) resource, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
