/*
 * Holds the link screen's state as coroutine state flows and starts the loads that fill them. Each
 * MutableStateFlow is paired with a read-only StateFlow made by asStateFlow. The collectors are
 * built with this view model, which gives them access to the mutable flows. The constructor
 * launches four flows in viewModelScope (account, campaign list, local data and pricing), so all
 * are cancelled together when the view model is cleared. submitLink starts another flow on each
 * call that looks up a link and reports through LinkSubmitCollector.
 */
package com.ixmedor.sub.presentation.link;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.banner.Resource;

import com.android.billingclient.api.Purchase;
import com.ixmedor.sub.domain.entities.BoostData;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.ProductSkusData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.domain.entities.YtLinkData;

import java.util.List;

import kotlin.Pair;

import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;
import app.campaign2.LocalRepositoryFlowProvider;

import eventloop.LinkTypeResolver;

import helper.ViewModelHelper;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import linkflow.AccountCollector;
import linkflow.CampaignListCollector;
import linkflow.LinkSubmitCollector;
import linkflow.LocalDataCollector;
import linkflow.PricingCollector;

import products.ProductFetchCoroutine;
import app.pricing2.ProductLabelBuilder;
import app.pricing2.PurchaseFlowSource;

import urlfetch.UrlFetchUseCase;
import urlfetch.VideoLinkFetcher;

public final class LinkViewModel extends ViewModel {
    /**
     * submitLink uses this to build each VideoLinkFetcher.
     */
    public final UrlFetchUseCase repository;
    public final PurchaseFlowSource useCase;
    public final ViewModelHelper prefs;
    public final LinkTypeResolver settings;
    /**
     * Starts false. The constructor and every submitLink set it to true.
     */
    public final MutableStateFlow<Boolean> isLoading;
    /**
     * Starts as null rather than Loading, unlike the Resource flows below.
     */
    public final MutableStateFlow<ProductSkusData> errorMessage;
    /**
     * The five Resource flows keep the types declared here whatever their names say; for example,
     * likesCount carries the campaign list and pendingCount the boost packs.
     */
    public final MutableStateFlow<Resource<UserData>> viewsCount;
    public final MutableStateFlow<Resource<List<CampaignData>>> likesCount;
    public final MutableStateFlow<Resource<YtLinkData>> subsCount;
    public final MutableStateFlow<Resource<Pair<Purchase, UserData>>> commentsCount;
    public final MutableStateFlow<Resource<List<BoostData>>> pendingCount;


    public final StateFlow<Boolean> isLoadingState;
    public final StateFlow<ProductSkusData> errorMessageState;
    public final StateFlow<Resource<UserData>> viewsCountState;
    public final StateFlow<Resource<List<CampaignData>>> likesCountState;
    public final StateFlow<Resource<YtLinkData>> subsCountState;
    public final StateFlow<Resource<Pair<Purchase, UserData>>> commentsCountState;
    public final StateFlow<Resource<List<BoostData>>> pendingCountState;
    /** pendingCountState and commentsCountState under the names the link collectors read. */
    public final StateFlow<Resource<List<BoostData>>> boostState;
    public final StateFlow<Resource<Pair<Purchase, UserData>>> purchaseState;


    public LinkViewModel(
            AccountRepositoryFlowProvider accountRepositoryFlowProvider,
            UrlFetchUseCase repository,
            CampaignListFetchUseCase campaignUseCase,
            ProductLabelBuilder productLabelBuilder,
            LocalRepositoryFlowProvider localRepositoryFlowProvider,
            PurchaseFlowSource useCase,
            ViewModelHelper prefs,
            LinkTypeResolver settings
    ) {
        this.repository = repository;
        this.useCase = useCase;
        this.prefs = prefs;
        this.settings = settings;

        MutableStateFlow<Boolean> b = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.isLoading = b;
        this.isLoadingState = FlowKt.asStateFlow(b);

        this.errorMessage = StateFlowKt.MutableStateFlow(null);
        this.errorMessageState = FlowKt.asStateFlow(this.errorMessage);

        // Each state starts as Loading until a collector publishes a value.
        this.viewsCount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.viewsCountState = FlowKt.asStateFlow(this.viewsCount);

        this.likesCount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.likesCountState = FlowKt.asStateFlow(this.likesCount);

        this.subsCount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.subsCountState = FlowKt.asStateFlow(this.subsCount);

        this.commentsCount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.commentsCountState = FlowKt.asStateFlow(this.commentsCount);

        this.pendingCount = StateFlowKt.MutableStateFlow(new Resource.Loading<>(0));
        this.pendingCountState = FlowKt.asStateFlow(this.pendingCount);
        // These aliases are the same objects, so a value published to pendingCount or
        // commentsCount is seen through both names.
        this.boostState = this.pendingCountState;
        this.purchaseState = this.commentsCountState;

        // Each launchIn collects in viewModelScope and hands every emitted item to a collector
        // built around this view model.
        FlowKt.launchIn(
                FlowKt.onEach(
                        accountRepositoryFlowProvider.accountFlow(),
                        new AccountCollector(this)
                ),
                ViewModelKt.getViewModelScope(this)
        );
        this.isLoading.setValue(Boolean.TRUE);

        FlowKt.launchIn(
                FlowKt.onEach(
                        FlowKt.flow(new CampaignListFetchContinuation(campaignUseCase, null)),
                        new CampaignListCollector(this)
                ),
                ViewModelKt.getViewModelScope(this)
        );

        FlowKt.launchIn(
                FlowKt.onEach(
                        localRepositoryFlowProvider.localFlow(),
                        new LocalDataCollector(this)
                ),
                ViewModelKt.getViewModelScope(this)
        );
        this.isLoading.setValue(Boolean.TRUE);

        FlowKt.launchIn(
                FlowKt.onEach(
                        (Flow) new ProductFetchCoroutine(productLabelBuilder, true,true).invoke(),
                        new PricingCollector(this)
                ),
                ViewModelKt.getViewModelScope(this)
        );

    }

    // Bits 1 and 2 of the mask replace the first and second string with null.
    public static void submitLink(LinkViewModel linkViewModel, String str, String str2, int i) {
        // For example, i = 3 clears both strings, i = 1 only str, and i = 0 keeps both.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            str2 = null;
        }

        // subsCount goes back to Loading while the link is looked up.
        linkViewModel.isLoading.setValue(Boolean.TRUE);
        linkViewModel.subsCount.setValue(new Resource.Loading<>(0));

        UrlFetchUseCase repository = linkViewModel.repository;
        // Dereferences repository, so a null field fails here with a NullPointerException before
        // any flow starts.
        repository.getClass();

        // A new collector is made for each call. Earlier submissions keep running, because nothing
        // here cancels them.
        LinkSubmitCollector collector = new LinkSubmitCollector(linkViewModel, null);

        FlowKt.launchIn(
                FlowKt.onEach(
                        new VideoLinkFetcher(str2, str, repository).fetch(),
                        collector
                ),
                ViewModelKt.getViewModelScope(linkViewModel)
        );
    }

}
