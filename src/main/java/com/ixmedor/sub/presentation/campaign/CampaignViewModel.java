package com.ixmedor.sub.presentation.campaign;

import androidx.lifecycle.ViewModel;

import coroutines.CoroutineUtils;

import app.banner.Resource;

import flow.Flow2;
import flow.Flow3;
import flow.MutableState;
import flow.PurchaseFlowCall;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import result.ResultUtils;

import app.campaign2.CampaignDeleteUseCase;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;
import app.campaign2.CampaignRecreateUseCase;
import app.campaign2.CampaignReportUseCase;
import usecases.CommentFragment;
import app.campaign2.RepositoryBundle;

import app.util.AppHelpers;

import viewmodel.ViewUtils;

/**
 * Holds campaign list, count, selection, message and loading states. Each one is kept as a
 * MutableState and published through a Flow2 built over it.
 */
public final class CampaignViewModel
extends ViewModel {
    public final CommentFragment dataSource;
    public final CampaignReportUseCase preferences;
    public final CampaignDeleteUseCase accountUseCase;
    public final RepositoryBundle statsUseCase;
    public final CampaignListFetchUseCase campaignRepository;
    public final CampaignRecreateUseCase actionUseCase;
    public final MutableState campaignsFlow;
    public final Flow2 campaigns;
    public final MutableState countFlow;
    public final Flow2 count;
    public final MutableState selectionFlow;
    public final Flow2 selection;
    public final MutableState messageFlow;
    public final Flow2 message;
    public final MutableState loadingFlow;
    public final Flow2 loading;

    public CampaignViewModel(CommentFragment commentFragment, CampaignReportUseCase campaignReportUseCase, CampaignDeleteUseCase campaignDeleteUseCase, RepositoryBundle repositoryBundle, CampaignListFetchUseCase campaignListFetchUseCase, CampaignRecreateUseCase campaignRecreateUseCase) {
        this.dataSource = commentFragment;
        this.preferences = campaignReportUseCase;
        this.accountUseCase = campaignDeleteUseCase;
        this.statsUseCase = repositoryBundle;
        this.campaignRepository = campaignListFetchUseCase;
        this.actionUseCase = campaignRecreateUseCase;
        this.campaignsFlow = androidx.activity.e_2.e(0);
        this.campaigns = new Flow2(this.campaignsFlow);
        this.countFlow = androidx.activity.e_2.e(0);
        this.count = new Flow2(this.countFlow);
        this.selectionFlow = androidx.activity.e_2.e(0);
        this.selection = new Flow2(this.selectionFlow);
        this.messageFlow = androidx.activity.e_2.e(0);
        this.message = new Flow2(this.messageFlow);
        // Loading starts false, but fetchCampaigns in the constructor switches it to true at once.
        this.loadingFlow = AppHelpers.toWrappedValue(Boolean.FALSE);
        this.loading = new Flow2(this.loadingFlow);
        // Fetches on construction, so the list starts loading without a call from the screen.
        this.fetchCampaigns();
    }

    /**
     * Loading is set true before collection starts. Each call starts a new collection, and this
     * method does not cancel earlier ones.
     */
    public final void fetchCampaigns() {
        this.loadingFlow.setValue(Boolean.TRUE);
        CampaignListFetchUseCase campaignListFetchUseCase = this.campaignRepository;
        CampaignListFetchContinuation fetchContinuation = new CampaignListFetchContinuation(campaignListFetchUseCase, null);
        Flow3 flow3 = new Flow3(fetchContinuation);

        // Publishes each fetched result and clears the loading state.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$fetchCampaigns$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignsLambda extends SuspendLambda implements Function2 {
            public Object state;

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown here, before either state changes.
                ResultUtils.throwOnFailure(result);
                Resource resource = (Resource) this.state;
                CampaignViewModel.this.campaignsFlow.setValue(resource);
                // Cleared after every emission, so loading turns false at the first emitted
                // Resource.
                CampaignViewModel.this.loadingFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            public FetchCampaignsLambda(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                FetchCampaignsLambda lambda = new FetchCampaignsLambda(completion);
                // Each emitted value goes to a fresh instance, which reads it back in
                // invokeSuspend.
                lambda.state = value;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                return ((FetchCampaignsLambda) (Object) create((Resource) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        // A null completion is enough for this instance, since create builds a new one for every
        // emitted value.
        FetchCampaignsLambda fetchLambda = new FetchCampaignsLambda(null);
        CoroutineUtils.collectIn(new PurchaseFlowCall(fetchLambda, flow3), ViewUtils.getViewModelScope(this));
    }
}
