/*
 * Drives the campaign screen's state: each action starts a use-case flow in viewModelScope and
 * handles its emissions there, so every collection is cancelled when the ViewModel is cleared. The
 * list fetch starts as soon as the ViewModel is built, and fetchCampaigns writes its results to
 * campaignsFlow itself. update, delete and report hand each emission, together with this
 * ViewModel, to their continuation objects.
 */
package com.ixmedor.sub.presentation.campaign;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import campaign.ContextProvider;
import campaign.DeleteCampaignContinuation;
import campaign.ReportCampaignContinuation;
import campaign.UpdateCampaignContinuation;
import campaign.ZalvaVex;

import com.ixmedor.sub.domain.entities.CampaignData;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import app.campaign2.CampaignDeleteUseCase;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;
import app.campaign2.CampaignRecreateUseCase;
import app.campaign2.CampaignReportUseCase;
import app.campaign2.CampaignUpdateContinuationKt;
import app.campaign2.RepositoryBundle;

/**
 * Holds campaign list, count, selection, message and loading states. Each one is kept as a
 * MutableStateFlow and published through a read-only StateFlow over it.
 */
public final class CampaignViewModel
extends ViewModel {
    public final ContextProvider dataSource;
    /**
     * Serves reportCampaign; likewise accountUseCase serves deleteCampaign, statsUseCase builds
     * the update flow and campaignRepository feeds fetchCampaigns.
     */
    public final CampaignReportUseCase preferences;
    public final CampaignDeleteUseCase accountUseCase;
    public final RepositoryBundle statsUseCase;
    public final CampaignListFetchUseCase campaignRepository;
    public final CampaignRecreateUseCase actionUseCase;
    /** actionUseCase under the name the campaign menus read. */
    public final CampaignRecreateUseCase recreateUseCase;
    public final MutableStateFlow<Resource<List<CampaignData>>> campaignsFlow;
    public final StateFlow<Resource<List<CampaignData>>> campaigns;
    public final MutableStateFlow<Resource<CampaignData>> countFlow;
    public final StateFlow<Resource<CampaignData>> count;
    public final MutableStateFlow<Resource<Unit>> selectionFlow;
    public final StateFlow<Resource<Unit>> selection;
    public final MutableStateFlow<Resource<Unit>> messageFlow;
    public final StateFlow<Resource<Unit>> message;
    public final MutableStateFlow<Boolean> loadingFlow;
    public final StateFlow<Boolean> loading;

    public CampaignViewModel(ContextProvider commentFragment, CampaignReportUseCase campaignReportUseCase, CampaignDeleteUseCase campaignDeleteUseCase, RepositoryBundle repositoryBundle, CampaignListFetchUseCase campaignListFetchUseCase, CampaignRecreateUseCase campaignRecreateUseCase) {
        this.dataSource = commentFragment;
        this.preferences = campaignReportUseCase;
        this.accountUseCase = campaignDeleteUseCase;
        this.statsUseCase = repositoryBundle;
        this.campaignRepository = campaignListFetchUseCase;
        this.actionUseCase = campaignRecreateUseCase;
        this.recreateUseCase = campaignRecreateUseCase;
        // The campaigns, count, selection and message flows start at null, meaning no result yet,
        // so observers must accept null before the first Resource arrives; loadingFlow starts at
        // false.
        this.campaignsFlow = StateFlowKt.MutableStateFlow(null);
        this.campaigns = FlowKt.asStateFlow(this.campaignsFlow);
        this.countFlow = StateFlowKt.MutableStateFlow(null);
        this.count = FlowKt.asStateFlow(this.countFlow);
        this.selectionFlow = StateFlowKt.MutableStateFlow(null);
        this.selection = FlowKt.asStateFlow(this.selectionFlow);
        this.messageFlow = StateFlowKt.MutableStateFlow(null);
        this.message = FlowKt.asStateFlow(this.messageFlow);
        this.loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loading = FlowKt.asStateFlow(this.loadingFlow);
        // Called last because it sets loadingFlow at once, which would fail before that field is
        // assigned.
        this.fetchCampaigns();
    }

    /** fetchCampaigns under the name the click dispatchers call. */
    public final void refresh() {
        fetchCampaigns();
    }

    public final void fetchCampaigns() {
        this.loadingFlow.setValue(Boolean.TRUE);
        CampaignListFetchUseCase campaignListFetchUseCase = this.campaignRepository;
        // FlowKt.flow runs this continuation as the flow's body each time the flow is collected,
        // so nothing is fetched until launchIn starts collection.
        CampaignListFetchContinuation fetchContinuation = new CampaignListFetchContinuation(campaignListFetchUseCase, null);
        Flow flow3 = FlowKt.flow(fetchContinuation);

        // Publishes each fetched result and clears the loading state.
        @DebugMetadata(c = "com.ixmedor.sub.presentation.campaign.CampaignViewModel$fetchCampaigns$1", f = "CampaignViewModel.kt", l = {}, m = "invokeSuspend")
        final class FetchCampaignsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
            // Holds the emitted Resource; create sets it on a fresh instance for each emission.
            public Object state;

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result; after that the value goes
                // unused, as the emitted Resource comes from state.
                ResultKt.throwOnFailure(result);
                Resource resource = (Resource) this.state;
                CampaignViewModel.this.campaignsFlow.setValue(resource);
                // Loading goes false on every emission, so it ends at the first value the fetch
                // flow emits, not when that flow completes.
                CampaignViewModel.this.loadingFlow.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }

            public FetchCampaignsLambda(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                FetchCampaignsLambda lambda = new FetchCampaignsLambda(completion);
                lambda.state = value;
                return (Continuation<Unit>) (Continuation) lambda;
            }

            @Override
            public final Object invoke(Object value, Object completion) {
                // Runs the body at once; the body has no suspension point, so it finishes within
                // this call.
                return ((FetchCampaignsLambda) (Object) create((Resource) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
        FetchCampaignsLambda fetchLambda = new FetchCampaignsLambda(null);
        // Each call launches a separate collection in viewModelScope and nothing cancels an
        // earlier one, so repeated refreshes can run side by side, each writing campaignsFlow as
        // it emits.
        FlowKt.launchIn(FlowKt.onEach(flow3, fetchLambda), ViewModelKt.getViewModelScope(this));
    }

    public final void updateCampaign(int id, ZalvaVex action) {
        Flow updateFlow = CampaignUpdateContinuationKt.campaignUpdateContinuation(this.statsUseCase, id, action);
        // action goes both to the flow builder and to UpdateCampaignContinuation, which receives
        // every emission along with this ViewModel.
        FlowKt.launchIn(FlowKt.onEach(updateFlow, new UpdateCampaignContinuation(this, action, null)), ViewModelKt.getViewModelScope(this));
    }

    public final void deleteCampaign(int id) {
        // The delete flow comes from invoking the use case with just the id;
        // DeleteCampaignContinuation receives its emissions.
        Flow deleteFlow = this.accountUseCase.invoke(id);
        FlowKt.launchIn(FlowKt.onEach(deleteFlow, new DeleteCampaignContinuation(this, null)), ViewModelKt.getViewModelScope(this));
    }

    public final void reportCampaign(int id) {
        // Reporting one's own flagged campaign asks for it to be un-flagged.
        Flow reportFlow = this.preferences.report(id, "un-flag", "user-action");
        // Each emission of the report flow goes to ReportCampaignContinuation together with this
        // ViewModel.
        FlowKt.launchIn(FlowKt.onEach(reportFlow, new ReportCampaignContinuation(this, null)), ViewModelKt.getViewModelScope(this));
    }
}
