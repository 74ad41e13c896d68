package com.ixmedor.sub.presentation.link;

import androidx.activity.StateFlowFactory;
import androidx.lifecycle.ViewModel;

import app.banner.Resource;

import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.CampaignListFetchContinuation;
import app.campaign2.CampaignListFetchUseCase;
import app.campaign2.LocalRepositoryFlowProvider;

import coroutines.CoroutineUtils;

import eventloop.LinkTypeResolver;

import flow.Flow2;
import flow.Flow3;
import flow.MutableFlow;
import flow.PurchaseFlowCall;

import lifecycle.ViewUtils;

import linkflow.AccountCollector;
import linkflow.CampaignListCollector;
import linkflow.LinkSubmitCollector;
import linkflow.LocalDataCollector;
import linkflow.PricingCollector;

import prefs.AppPreferences;

import pricing.PremiumDialog;
import app.pricing2.ProductLabelBuilder;
import app.pricing2.PurchaseFlowSource;

import urlfetch.VideoLinkFetcher;
import urlfetch.VideoLinkRepository;

import app.util.AppHelpers;

/**
 * State for the link screen: a loading flag, an error message and per-type counts. Each is a
 * mutable flow with a Flow2 wrapper built on it for observers. The constructor starts four
 * collectors in viewModelScope, so they all stop when the view model is cleared.
 */
public final class LinkViewModel extends ViewModel {
    public final VideoLinkRepository repository;
    public final PurchaseFlowSource useCase;
    public final AppPreferences prefs;
    public final LinkTypeResolver settings;
    public final MutableFlow isLoading;
    public final MutableFlow errorMessage;
    public final MutableFlow viewsCount;
    public final MutableFlow likesCount;
    public final MutableFlow subsCount;
    public final MutableFlow commentsCount;
    public final MutableFlow pendingCount;


    public final Flow2 isLoadingState;
    public final Flow2 errorMessageState;
    public final Flow2 viewsCountState;
    public final Flow2 likesCountState;
    public final Flow2 subsCountState;
    public final Flow2 commentsCountState;
    public final Flow2 pendingCountState;


    public LinkViewModel(
            AccountRepositoryFlowProvider accountRepositoryFlowProvider,
            VideoLinkRepository repository,
            CampaignListFetchUseCase campaignUseCase,
            ProductLabelBuilder productLabelBuilder,
            LocalRepositoryFlowProvider localRepositoryFlowProvider,
            PurchaseFlowSource useCase,
            AppPreferences prefs,
            LinkTypeResolver settings
    ) {
        this.repository = repository;
        this.useCase = useCase;
        this.prefs = prefs;
        this.settings = settings;

        // Loading starts false and is raised while the collectors are launched. Lowering it is
        // left to the collectors.
        MutableFlow b = AppHelpers.toWrappedValue(Boolean.FALSE);
        this.isLoading = b;
        this.isLoadingState = new Flow2<>(b);

        this.errorMessage = AppHelpers.toWrappedValue(null);
        this.errorMessageState = new Flow2<>(this.errorMessage);

        // All counts start at 0 until a collector publishes a value.
        this.viewsCount = StateFlowFactory.create(0);
        this.viewsCountState = new Flow2<>(this.viewsCount);

        this.likesCount = StateFlowFactory.create(0);
        this.likesCountState = new Flow2<>(this.likesCount);

        this.subsCount = StateFlowFactory.create(0);
        this.subsCountState = new Flow2<>(this.subsCount);

        this.commentsCount = StateFlowFactory.create(0);
        this.commentsCountState = new Flow2<>(this.commentsCount);

        this.pendingCount = StateFlowFactory.create(0);
        this.pendingCountState = new Flow2<>(this.pendingCount);

        CoroutineUtils.launchIn(
                new PurchaseFlowCall(
                        new AccountCollector(this, null),
                        accountRepositoryFlowProvider.accountFlow()
                ),
                ViewUtils.viewModelScope(this)
        );
        // Raised again before the campaign and pricing loads, so whichever collector lowers it
        // first ends the spinner for all of them.
        this.isLoading.setValue(Boolean.TRUE);

        CoroutineUtils.launchIn(
                new PurchaseFlowCall(
                        new CampaignListCollector(this, null),
                        new Flow3<>(new CampaignListFetchContinuation(campaignUseCase, null))
                ),
                ViewUtils.viewModelScope(this)
        );

        CoroutineUtils.launchIn(
                new PurchaseFlowCall(
                        new LocalDataCollector(this, null),
                        localRepositoryFlowProvider.localFlow()
                ),
                ViewUtils.viewModelScope(this)
        );
        this.isLoading.setValue(Boolean.TRUE);

        CoroutineUtils.launchIn(
                new PurchaseFlowCall(
                        new PricingCollector(this, null),
                        new Flow3<>(new PremiumDialog(productLabelBuilder, true,true, null))
                ),
                ViewUtils.viewModelScope(this)
        );

    }

    // Bits 1 and 2 of the mask replace the first and second string with null.
    public static void submitLink(LinkViewModel linkViewModel, String str, String str2, int i) {
        // Mask example: i = 3 nulls both strings, i = 1 only the first, i = 0 keeps both.
        if ((i & 1) != 0) {
            str = null;
        }
        if ((i & 2) != 0) {
            str2 = null;
        }

        // subsCount receives a Resource.Loading wrapping 0, not a plain integer, so observers of
        // subsCountState must accept both forms.
        linkViewModel.isLoading.setValue(Boolean.TRUE);
        linkViewModel.subsCount.setValue(new Resource.Loading<>(0));

        VideoLinkRepository repository = linkViewModel.repository;
        // Throws NullPointerException on a null repository before anything is launched.
        repository.getClass();

        LinkSubmitCollector collector = new LinkSubmitCollector(linkViewModel, null);

        // The fetcher takes the second string first; keep this order when changing the signature.
        CoroutineUtils.launchIn(
                new PurchaseFlowCall(
                        collector,
                        new Flow3<>(new VideoLinkFetcher(str2, str, repository, null))
                ),
                ViewUtils.viewModelScope(linkViewModel)
        );
    }

}
