/*
 * Builds the 22 view models listed in getHiltViewModelMap from the repositories, preferences, Gson
 * and analytics sources that ApplicationComponentImpl exposes. The constructor creates one
 * SwitchingProvider per view model, each holding a fixed index. getHiltViewModelMap publishes
 * those providers keyed by class name, and a lookup later calls get(), which switches on the index
 * and assembles that one view model. Static create helpers build the use cases and formatters that
 * several view models share, and the two instance helpers at the end build a fresh
 * AnalyticsTracker or PriceCalculator. Nothing is cached here: each get() constructs a new view
 * model and new helper objects around whatever the component's providers return.
 */
package app.di;

import com.ixmedor.sub.presentation.auth.AuthViewModel;
import com.ixmedor.sub.presentation.boost.BoostViewModel;
import com.ixmedor.sub.presentation.browser.BrowserViewModel;
import com.ixmedor.sub.presentation.campaign.CampaignViewModel;
import com.ixmedor.sub.presentation.coin.CoinViewModel;
import com.ixmedor.sub.presentation.create.CreateViewModel;
import com.ixmedor.sub.presentation.cross.CrossViewModel;
import com.ixmedor.sub.presentation.details.DetailsViewModel;
import com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel;
import com.ixmedor.sub.presentation.dialogs.premium.PremiumViewModel;
import com.ixmedor.sub.presentation.free_coin.BribeTixViewModel;
import com.ixmedor.sub.presentation.like_and_comment.CommentViewModel;
import com.ixmedor.sub.presentation.like_and_comment.LikeViewModel;
import com.ixmedor.sub.presentation.link.LinkViewModel;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.promotion.PromotionViewModel;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;
import com.ixmedor.sub.presentation.subscribe.SubscribeViewModel;
import com.ixmedor.sub.presentation.support.SupportViewModel;
import com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel;
import com.ixmedor.sub.presentation.view.ViewViewModel;
import com.ixmedor.sub.presentation.wallet.WalletViewModel;

import analytics.AnalyticsTracker;
import analytics.ContextHolder;

import app.pricing2.CombinedLabelFormatter;
import app.pricing2.ProductsFlowSource;
import app.pricing2.PriceFormatterFactory;
import app.pricing2.PriceLabelFormatter;
import app.pricing2.ProductLabelBuilder;
import app.pricing2.PurchaseFlowSource;
import app.pricing2.PurchaseUpdateFlowSource;
import app.pricing2.StatsLabelFormatter;
import app.pricing2.ProductFlowSource;

import app.campaign2.AccountRepositoryFlowProvider;
import app.campaign2.BannerUseCase;
import app.campaign2.CampaignAnalytics;
import app.campaign2.CampaignDeleteUseCase;
import app.campaign2.CampaignFetchUseCase;
import app.campaign2.CampaignListFetchUseCase;
import app.campaign2.CampaignRecreateUseCase;
import campaign.ContextProvider;
import app.campaign2.CoreRepositoryBundle;
import app.campaign2.LocalRepositoryFlowProvider;
import app.campaign2.CampaignReportUseCase;

import zalvavex.ZalvaVexUseCase;

import app.usecase.details.ActionDetailsUseCase;
import app.usecase.details.UserCampaignUseCase;

import androidx.lifecycle.ViewModel;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

import app.campaign.CampaignCreateTracker;
import app.campaign.CampaignDataFactory;
import app.campaign.ViewRevenueConfig;

import eventloop.LinkTypeResolver;

import helper.ViewModelHelper;

import app.prefs.SharedPrefs;

import app.pricing.PriceCalculator;

import app.domain.AccountRepo;
import app.domain.BillingRepo;
import app.domain.CampaignRepo;
import app.domain.LocalData;
import app.domain.SessionRepo;

import app.reward.BonusClaimUseCase;

import app.di2.AppDependencies;
import app.di2.PrefsHolder;
import app.di2.RepositoryBundle;
import app.di2.ShareDependencies;

import app.domain.support.CreateConversationUseCase;
import app.domain.support.CreateTicketUseCase;
import app.domain.support.FetchConversationsUseCase;
import app.domain.support.FetchTicketUseCase;
import app.domain.support.FetchTicketsUseCase;

import urlfetch.UrlFetchUseCase;


/**
 * Holds one provider per view model, and the providers reach back through this instance for the
 * shared create helpers and the component's providers.
 */
public final class ViewModelFactories extends BaseViewComponents {
  /**
   * Every repository, preference and analytics provider below is read from this reference, and
   * each SwitchingProvider sees it again as owner.component.
   */
  public final ApplicationComponentImpl component;

  /**
   * Each provider field is assigned once in the constructor, and getHiltViewModelMap reads the
   * fields at the moment it is called.
   */
  public SwitchingProvider<AuthViewModel> authProvider;

  public SwitchingProvider<BoostViewModel> boostProvider;

  public SwitchingProvider<BrowserViewModel> browserProvider;

  public SwitchingProvider<CampaignViewModel> campaignProvider;

  public SwitchingProvider<EvraRaDialogViewModel> evraRaProvider;

  public SwitchingProvider<CoinViewModel> coinProvider;

  public SwitchingProvider<CommentViewModel> commentProvider;

  public SwitchingProvider<CreateViewModel> createProvider;

  public SwitchingProvider<CrossViewModel> crossProvider;

  public SwitchingProvider<DetailsViewModel> detailsProvider;

  public SwitchingProvider<BribeTixViewModel> bribeTixProvider;

  public SwitchingProvider<LikeViewModel> likeProvider;

  public SwitchingProvider<LinkViewModel> linkProvider;

  public SwitchingProvider<MainViewModel> mainProvider;

  public SwitchingProvider<PremiumViewModel> premiumProvider;

  public SwitchingProvider<PromotionViewModel> promotionProvider;

  public SwitchingProvider<PurchaseViewModel> purchaseProvider;

  public SwitchingProvider<SubscribeViewModel> subscribeProvider;

  public SwitchingProvider<SupportDetailsViewModel> supportDetailsProvider;

  public SwitchingProvider<SupportViewModel> supportProvider;

  public SwitchingProvider<ViewViewModel> viewProvider;

  public SwitchingProvider<WalletViewModel> walletProvider;

  /**
   * The index given to each provider is the only thing that decides which branch of
   * SwitchingProvider.get() runs for it.
   */
  public ViewModelFactories(ApplicationComponentImpl component, RepositoryComponent repoComponent) {
    this.component = component;
    // Indices run 0 through 21 in field order, and each must equal the case in get() that builds
    // the field's type: authProvider gets 0, and case 0 builds an AuthViewModel. Because the cast
    // in get() is unchecked, a mismatched index still compiles and only fails where the caller
    // uses the wrong object.
    this.authProvider = new SwitchingProvider<>(component, this, 0);
    this.boostProvider = new SwitchingProvider<>(component, this, 1);
    this.browserProvider = new SwitchingProvider<>(component, this, 2);
    this.campaignProvider = new SwitchingProvider<>(component, this, 3);
    this.evraRaProvider = new SwitchingProvider<>(component, this, 4);
    this.coinProvider = new SwitchingProvider<>(component, this, 5);
    this.commentProvider = new SwitchingProvider<>(component, this, 6);
    this.createProvider = new SwitchingProvider<>(component, this, 7);
    this.crossProvider = new SwitchingProvider<>(component, this, 8);
    this.detailsProvider = new SwitchingProvider<>(component, this, 9);
    this.bribeTixProvider = new SwitchingProvider<>(component, this, 10);
    this.likeProvider = new SwitchingProvider<>(component, this, 11);
    this.linkProvider = new SwitchingProvider<>(component, this, 12);
    this.mainProvider = new SwitchingProvider<>(component, this, 13);
    this.premiumProvider = new SwitchingProvider<>(component, this, 14);
    this.promotionProvider = new SwitchingProvider<>(component, this, 15);
    this.purchaseProvider = new SwitchingProvider<>(component, this, 16);
    this.subscribeProvider = new SwitchingProvider<>(component, this, 17);
    this.supportDetailsProvider = new SwitchingProvider<>(component, this, 18);
    this.supportProvider = new SwitchingProvider<>(component, this, 19);
    this.viewProvider = new SwitchingProvider<>(component, this, 20);
    this.walletProvider = new SwitchingProvider<>(component, this, 21);
  }

  /**
   * Wraps the component's getAppContext() in a new ViewModelHelper, and the auth, create, link and
   * wallet view models (cases 0, 7, 12 and 21) each get their own.
   */
  public static ViewModelHelper createAppContextHolder(ViewModelFactories factories) {
    return new ViewModelHelper(factories.component.getAppContext());
  }

  /**
   * Takes a fresh PriceCalculator from createCoinRepository and passes calculator, prefs, billing,
   * session in that order, which is the same order the stats and price label formatters use in
   * cases 7 and 15. Called for BoostViewModel and LinkViewModel.
   */
  public static ProductLabelBuilder createBoostUseCase(ViewModelFactories factories) {
    PriceCalculator priceCalculator = factories.createCoinRepository();
    BillingRepo billingRepository = factories.component.billingRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    SharedPrefs sharedPrefs = factories.component.sharedPrefProvider.get();
    return new ProductLabelBuilder(priceCalculator, sharedPrefs, billingRepository, sessionRepository);
  }

  /**
   * Called by cases 2, 6, 11, 17 and 20, and each call makes its own AnalyticsTracker. In case 2,
   * for example, BrowserViewModel ends up holding two separate trackers, this one and the
   * ZalvaVexUseCase one.
   */
  public static CampaignFetchUseCase createCampaignUseCase(ViewModelFactories factories) {
    CampaignRepo campaignRepository = factories.component.campaignRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    AnalyticsTracker analyticsTracker = factories.createAnalyticsTracker();
    SharedPrefs sharedPrefs = factories.component.sharedPrefProvider.get();
    return new CampaignFetchUseCase(sharedPrefs, campaignRepository, sessionRepository, preferencesRepository, analyticsTracker);
  }

  /**
   * Uses the same repositories as createCampaignUseCase but without SharedPrefs, and passes them
   * as campaign, session, preferences even though preferences is fetched first. Used by cases 3, 9
   * and 20.
   */
  public static CampaignReportUseCase createPromoUseCase(ViewModelFactories factories) {
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    CampaignRepo campaignRepository = factories.component.campaignRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    AnalyticsTracker analyticsTracker = factories.createAnalyticsTracker();
    return new CampaignReportUseCase(campaignRepository, sessionRepository, preferencesRepository, analyticsTracker);
  }

  /**
   * Built from provideAppContext(), whereas createAppContextHolder reads getAppContext(). Used by
   * the campaign, comment, like, subscribe and view view models.
   */
  public static ContextProvider createTaskUseCase(ViewModelFactories factories) {
    return new ContextProvider(factories.component.provideAppContext());
  }

  /**
   * Written fully qualified because the imported simple name RepositoryBundle is
   * app.di2.RepositoryBundle, the type case 0 uses. Here the argument order is preferences,
   * campaign, session, and cases 3 and 9 call it.
   */
  public static app.campaign2.RepositoryBundle createSubmitUseCase(ViewModelFactories factories) {
    return new app.campaign2.RepositoryBundle(factories.component.preferencesRepositoryProvider.get(), factories.component.campaignRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get());
  }

  /**
   * Lists campaigns from SharedPrefs and the campaign and session repositories, and is shared by
   * the campaign, link and wallet view models (cases 3, 12 and 21).
   */
  public static CampaignListFetchUseCase createFetchUseCase(ViewModelFactories factories) {
    return new CampaignListFetchUseCase(factories.component.sharedPrefProvider.get(), factories.component.campaignRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get());
  }

  /**
   * Gson, prefs, a new PriceCalculator, billing and session feed one CombinedLabelFormatter. Cases
   * 4 and 5 each call this, so the coin dialog and the coin screen never share a formatter.
   */
  public static CombinedLabelFormatter createCoinUseCase(ViewModelFactories factories) {
    return new CombinedLabelFormatter(factories.component.gsonProvider.get(), factories.component.sharedPrefProvider.get(), factories.createCoinRepository(), factories.component.billingRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get());
  }

  /**
   * Passes account, session, preferences, which is a different order from the fetch above. Used by
   * the create, details, link, main and wallet view models.
   */
  public static AccountRepositoryFlowProvider createLinkUseCase(ViewModelFactories factories) {
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    AccountRepo accountRepository = factories.component.accountRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    return new AccountRepositoryFlowProvider(accountRepository, sessionRepository, preferencesRepository);
  }

  /**
   * Depends on the preferences repository alone, and is requested by the create, details, link,
   * main and purchase view models (cases 7, 9, 12, 13 and 16).
   */
  public static LocalRepositoryFlowProvider createDetailsUseCase(ViewModelFactories factories) {
    return new LocalRepositoryFlowProvider(factories.component.preferencesRepositoryProvider.get());
  }

  /**
   * The same three repositories feed PurchaseFlowSource, PurchaseUpdateFlowSource and
   * BonusClaimUseCase. Only the type that gets built differs.
   */
  public static PurchaseFlowSource createWalletRepository(ViewModelFactories factories) {
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    BillingRepo billingRepository = factories.component.billingRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    // Billing goes first in the constructor call. Callers are cases 7, 9, 12, 13, 16 and 21.
    return new PurchaseFlowSource(billingRepository, sessionRepository, preferencesRepository);
  }

  /**
   * Needs only billing and session, unlike the purchase builders around it that also take
   * preferences. Used by cases 7, 9 and 13.
   */
  public static ProductFlowSource createWalletUseCase(ViewModelFactories factories) {
    return new ProductFlowSource(factories.component.billingRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get());
  }

  /**
   * Called for the create, details, main and wallet view models.
   */
  public static PurchaseUpdateFlowSource createRewardUseCase(ViewModelFactories factories) {
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    BillingRepo billingRepository = factories.component.billingRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    return new PurchaseUpdateFlowSource(billingRepository, sessionRepository, preferencesRepository);
  }

  /**
   * Takes preferences only, like createDetailsUseCase, and feeds the create, details, main and
   * wallet view models.
   */
  public static ProductsFlowSource createPremiumUseCase(ViewModelFactories factories) {
    return new ProductsFlowSource(factories.component.preferencesRepositoryProvider.get());
  }

  /**
   * Combines the core and session repositories with provideAppContext(). CrossViewModel and
   * BribeTixViewModel each build their own copy.
   */
  public static CoreRepositoryBundle createCrossUseCase(ViewModelFactories factories) {
    return new CoreRepositoryBundle(factories.component.coreRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get(), factories.component.provideAppContext());
  }

  /**
   * Serves cases 10 and 20.
   */
  public static BonusClaimUseCase createBribeTixUseCase(ViewModelFactories factories) {
    LocalData preferencesRepository = factories.component.preferencesRepositoryProvider.get();
    BillingRepo billingRepository = factories.component.billingRepositoryProvider.get();
    SessionRepo sessionRepository = factories.component.sessionRepositoryProvider.get();
    return new BonusClaimUseCase(billingRepository, sessionRepository, preferencesRepository);
  }

  /**
   * Argument order is context, core, session, campaign. The link and wallet view models each
   * receive one.
   */
  public static UrlFetchUseCase createPurchaseRepository(ViewModelFactories factories) {
    return new UrlFetchUseCase(factories.component.provideAppContext(), factories.component.coreRepositoryProvider.get(), factories.component.sessionRepositoryProvider.get(), factories.component.campaignRepositoryProvider.get());
  }

  // Maps each view model class name to the provider that builds it.
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // The expected size of 22 matches the number of providers. A view model that has a case in
    // get() but no put here can never be looked up.
    MapBuilder builder = MapBuilder.newMapBuilder(22);
    // Keys are fully qualified class names held as strings, and LazyClassKeyMap matches a
    // requested Class against them by name. A misspelled key therefore leaves that view model
    // unreachable instead of failing to compile.
    builder.put("com.ixmedor.sub.presentation.auth.AuthViewModel", authProvider);
    builder.put("com.ixmedor.sub.presentation.boost.BoostViewModel", boostProvider);
    builder.put("com.ixmedor.sub.presentation.browser.BrowserViewModel", browserProvider);
    builder.put("com.ixmedor.sub.presentation.campaign.CampaignViewModel", campaignProvider);
    builder.put("com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel", evraRaProvider);
    builder.put("com.ixmedor.sub.presentation.coin.CoinViewModel", coinProvider);
    builder.put("com.ixmedor.sub.presentation.like_and_comment.CommentViewModel", commentProvider);
    builder.put("com.ixmedor.sub.presentation.create.CreateViewModel", createProvider);
    builder.put("com.ixmedor.sub.presentation.cross.CrossViewModel", crossProvider);
    builder.put("com.ixmedor.sub.presentation.details.DetailsViewModel", detailsProvider);
    builder.put("com.ixmedor.sub.presentation.free_coin.BribeTixViewModel", bribeTixProvider);
    builder.put("com.ixmedor.sub.presentation.like_and_comment.LikeViewModel", likeProvider);
    builder.put("com.ixmedor.sub.presentation.link.LinkViewModel", linkProvider);
    builder.put("com.ixmedor.sub.presentation.main.MainViewModel", mainProvider);
    builder.put("com.ixmedor.sub.presentation.dialogs.premium.PremiumViewModel", premiumProvider);
    builder.put("com.ixmedor.sub.presentation.promotion.PromotionViewModel", promotionProvider);
    builder.put("com.ixmedor.sub.presentation.purchase.PurchaseViewModel", purchaseProvider);
    builder.put("com.ixmedor.sub.presentation.subscribe.SubscribeViewModel", subscribeProvider);
    builder.put("com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel", supportDetailsProvider);
    builder.put("com.ixmedor.sub.presentation.support.SupportViewModel", supportProvider);
    builder.put("com.ixmedor.sub.presentation.view.ViewViewModel", viewProvider);
    builder.put("com.ixmedor.sub.presentation.wallet.WalletViewModel", walletProvider);
    // A new map is built on every call, so it always reflects the current provider fields.
    return LazyClassKeyMap.of(builder.build());
  }

  // No view model here is built with assisted injection.
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /**
   * One class serves all 22 view models by switching on the stored index each time get() runs.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    /**
     * This is the same reference as owner.component, because the ViewModelFactories constructor
     * passes its own component alongside itself. Cases 9, 14 and 20 read it directly, while the
     * other cases go through owner.
     */
    public final ApplicationComponentImpl component;

    public final ViewModelFactories owner;

    /**
     * Fixed at construction, and the constructor only ever passes values 0 through 21.
     */
    public final int index;

    public SwitchingProvider(ApplicationComponentImpl component, ViewModelFactories owner, int index) {
      this.component = component;
      this.owner = owner;
      this.index = index;
    }

    // Builds the view model registered under this provider's index.
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Every call constructs a new view model and new helper objects, with nothing kept from an
      // earlier call.
      switch (index) {
        // The three locals feed only the RepositoryBundle. AppDependencies and ShareDependencies
        // fetch preferences, session and prefs again from the component, so whether they share
        // instances depends on those providers.
        case 0: {
          AccountRepo accountRepository = owner.component.accountRepositoryProvider.get();
          LocalData preferencesRepository = owner.component.preferencesRepositoryProvider.get();
          SessionRepo sessionRepository = owner.component.sessionRepositoryProvider.get();
          return (T) new AuthViewModel(new RepositoryBundle(accountRepository, sessionRepository, preferencesRepository),
            new AppDependencies(
                        owner.component.gsonProvider.get(),
                        owner.component.sharedPrefProvider.get(),
                        owner.component.coreRepositoryProvider.get(),
                        owner.component.preferencesRepositoryProvider.get(),
                        owner.component.sessionRepositoryProvider.get()),
            new ShareDependencies(
                        owner.component.provideAppContext(),
                        owner.component.sharedPrefProvider.get(),
                        owner.component.sessionRepositoryProvider.get()),
            new PrefsHolder(
                        owner.component.sharedPrefProvider.get()),
            new app.di2.ContextHolder(
                        owner.component.provideAppContext()),
            ViewModelFactories.createAppContextHolder(owner));
        }

        // Uses the imported analytics.ContextHolder, which is not the app.di2.ContextHolder from
        // case 0.
        case 1: {
          return (T) new BoostViewModel(ViewModelFactories.createBoostUseCase(owner),
            new ContextHolder(owner.component.provideAppContext()));
        }

        // The locals are passed to ZalvaVexUseCase in the order prefs, campaign, session,
        // preferences, tracker, the same order createCampaignUseCase uses when it fetches its own
        // set.
        case 2: {
          LocalData preferencesRepository = owner.component.preferencesRepositoryProvider.get();
          SessionRepo sessionRepository = owner.component.sessionRepositoryProvider.get();
          CampaignRepo campaignRepository = owner.component.campaignRepositoryProvider.get();
          AnalyticsTracker analyticsTracker = owner.createAnalyticsTracker();
          SharedPrefs sharedPrefs = owner.component.sharedPrefProvider.get();
          // ZalvaVexUseCase reuses the local repositories.
          return (T) new BrowserViewModel(new ZalvaVexUseCase(sharedPrefs, campaignRepository, sessionRepository, preferencesRepository, analyticsTracker),
            ViewModelFactories.createCampaignUseCase(owner));
        }

        // Six collaborators, among them CampaignDeleteUseCase (campaign, session) and
        // CampaignRecreateUseCase, which takes session before prefs and campaign.
        case 3: {
          ContextProvider contextProvider = ViewModelFactories.createTaskUseCase(owner);
          return (T) new CampaignViewModel(contextProvider, ViewModelFactories.createPromoUseCase(owner),
            new CampaignDeleteUseCase(owner.component.campaignRepositoryProvider.get(), owner.component.sessionRepositoryProvider.get()),
            ViewModelFactories.createSubmitUseCase(owner),
            ViewModelFactories.createFetchUseCase(owner),
            new CampaignRecreateUseCase(owner.component.sessionRepositoryProvider.get(), owner.component.sharedPrefProvider.get(), owner.component.campaignRepositoryProvider.get()));
        }

        // Cases 4 and 5 both start from createCoinUseCase, and only CoinViewModel also gets an
        // analytics ContextHolder.
        case 4: {
          return (T) new EvraRaDialogViewModel(ViewModelFactories.createCoinUseCase(owner));
        }

        case 5: {
          return (T) new CoinViewModel(ViewModelFactories.createCoinUseCase(owner),
            new ContextHolder(owner.component.provideAppContext()));
        }

        // Cases 6, 11 and 17 differ only in the view model class: each gets a campaign fetch use
        // case plus a ContextProvider.
        case 6: {
          return (T) new CommentViewModel(ViewModelFactories.createCampaignUseCase(owner), ViewModelFactories.createTaskUseCase(owner));
        }

        // Ten collaborators. CampaignDataFactory fetches prefs itself, while the sharedPrefs local
        // and a new PriceCalculator go only to StatsLabelFormatter.
        case 7: {
          AccountRepositoryFlowProvider accountRepositoryFlowProvider = ViewModelFactories.createLinkUseCase(owner);
          CampaignDataFactory campaignDataFactory = new CampaignDataFactory(
                          owner.component.sharedPrefProvider.get());
          // Gets its own tracker from createAnalyticsTracker, passed after campaign, session and
          // preferences.
          CampaignCreateTracker campaignCreateTracker = new CampaignCreateTracker(
                          owner.component.campaignRepositoryProvider.get(),
                          owner.component.sessionRepositoryProvider.get(),
                          owner.component.preferencesRepositoryProvider.get(),
                          owner.createAnalyticsTracker());
          LocalRepositoryFlowProvider localRepositoryFlowProvider = ViewModelFactories.createDetailsUseCase(owner);
          SharedPrefs sharedPrefs = owner.component.sharedPrefProvider.get();
          PriceCalculator priceCalculator = owner.createCoinRepository();
          return (T) new CreateViewModel(accountRepositoryFlowProvider, campaignDataFactory,
            campaignCreateTracker,
            localRepositoryFlowProvider,
            new StatsLabelFormatter(priceCalculator, sharedPrefs,
              owner.component.billingRepositoryProvider.get(), owner.component.sessionRepositoryProvider.get()),
            ViewModelFactories.createWalletRepository(owner),
            ViewModelFactories.createWalletUseCase(owner),
            ViewModelFactories.createRewardUseCase(owner),
            ViewModelFactories.createAppContextHolder(owner),
            ViewModelFactories.createPremiumUseCase(owner));
        }

        // The single dependency is the CoreRepositoryBundle from createCrossUseCase.
        case 8: {
          return (T) new CrossViewModel(ViewModelFactories.createCrossUseCase(owner));
        }

        // DetailsViewModel takes fourteen arguments, three of them built here from the campaign
        // and session repositories. Its last four are the updates source, premium products and
        // product source, which is not the order case 7 uses, so keep them aligned with the
        // constructor and not with case 7.
        case 9: {
        return (T) new DetailsViewModel(
                        new UserCampaignUseCase(
                                owner.component.campaignRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()),
                        new ActionDetailsUseCase(
                                owner.component.campaignRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()),
                        new CampaignDeleteUseCase(
                                owner.component.campaignRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()),
                        ViewModelFactories.createPromoUseCase(owner),
                        ViewModelFactories.createSubmitUseCase(owner),
                        new CampaignRecreateUseCase(
                                owner.component.sessionRepositoryProvider.get(),
                                owner.component.sharedPrefProvider.get(),
                                owner.component.campaignRepositoryProvider.get()),
                        ViewModelFactories.createLinkUseCase(owner),
                        component.sharedPrefProvider.get(),
                        new BannerUseCase(
                                owner.component.sharedPrefProvider.get()),
                        ViewModelFactories.createDetailsUseCase(owner),
                        ViewModelFactories.createWalletRepository(owner),
                        ViewModelFactories.createRewardUseCase(owner),
                        ViewModelFactories.createPremiumUseCase(owner),
                        ViewModelFactories.createWalletUseCase(owner));
        }

        // Pairs a new CoreRepositoryBundle with a BonusClaimUseCase built by the shared helper.
        case 10: {
          return (T) new BribeTixViewModel(ViewModelFactories.createCrossUseCase(owner), ViewModelFactories.createBribeTixUseCase(owner));
        }

        case 11: {
          return (T) new LikeViewModel(ViewModelFactories.createCampaignUseCase(owner), ViewModelFactories.createTaskUseCase(owner));
        }

        // Eight arguments, ending in a LinkTypeResolver that needs no dependencies, and case 21
        // builds one the same way.
        case 12: {
          return (T) new LinkViewModel(ViewModelFactories.createLinkUseCase(owner), ViewModelFactories.createPurchaseRepository(owner),
            ViewModelFactories.createFetchUseCase(owner), ViewModelFactories.createBoostUseCase(owner),
            ViewModelFactories.createDetailsUseCase(owner),
            ViewModelFactories.createWalletRepository(owner),
            ViewModelFactories.createAppContextHolder(owner),
            new LinkTypeResolver());
        }

        // Besides the three repository locals, every collaborator comes from a shared helper, in
        // the order banner, account flows, local flows, bonus, products, purchases, updates,
        // premium products. Its BonusClaimUseCase constructor call mirrors createBribeTixUseCase,
        // so a change to that constructor has to be made in both places.
        case 13: {
          BannerUseCase bannerUseCase = new BannerUseCase(owner.component.sharedPrefProvider.get());
          AccountRepositoryFlowProvider accountRepositoryFlowProvider = ViewModelFactories.createLinkUseCase(owner);
          LocalRepositoryFlowProvider localRepositoryFlowProvider = ViewModelFactories.createDetailsUseCase(owner);
          ProductFlowSource walletUseCase = ViewModelFactories.createWalletUseCase(owner);
          PurchaseFlowSource purchaseFlowSource = ViewModelFactories.createWalletRepository(owner);
          BillingRepo billingRepository = owner.component.billingRepositoryProvider.get();
          LocalData preferencesRepository = owner.component.preferencesRepositoryProvider.get();
          SessionRepo sessionRepository = owner.component.sessionRepositoryProvider.get();
        // BonusClaimUseCase is built inline from the billing, session and preferences repositories
        // fetched just above.
        return (T) new MainViewModel(
                        bannerUseCase,
                        accountRepositoryFlowProvider,
                        localRepositoryFlowProvider,
                        new BonusClaimUseCase(
                                billingRepository,
                                sessionRepository,
                                preferencesRepository),
                        walletUseCase,
                        purchaseFlowSource,
                        ViewModelFactories.createRewardUseCase(owner),
                        ViewModelFactories.createPremiumUseCase(owner));
        }

        // PriceFormatterFactory takes billing, session, a new PriceCalculator, prefs and
        // preferences. The second PremiumViewModel argument is read from this provider's own
        // component field, the same object as owner.component.
        case 14: {
          return (T) new PremiumViewModel(new PriceFormatterFactory(
                        owner.component.billingRepositoryProvider.get(),
                        owner.component.sessionRepositoryProvider.get(),
                        owner.createCoinRepository(),
                        owner.component.sharedPrefProvider.get(),
                        owner.component.preferencesRepositoryProvider.get()),
            component.sharedPrefProvider.get());
        }

        // PriceLabelFormatter takes the same four inputs in the same order as StatsLabelFormatter
        // in case 7 and ProductLabelBuilder in createBoostUseCase.
        case 15: {
          SharedPrefs sharedPrefs = owner.component.sharedPrefProvider.get();
          PriceCalculator priceCalculator = owner.createCoinRepository();
          return (T) new PromotionViewModel(new PriceLabelFormatter(priceCalculator,
              sharedPrefs,
              owner.component.billingRepositoryProvider.get(),
              owner.component.sessionRepositoryProvider.get()));
        }

        // Needs only the preferences-backed flows and the purchase flow source, with no analytics
        // or pricing.
        case 16: {
          return (T) new PurchaseViewModel(ViewModelFactories.createDetailsUseCase(owner), ViewModelFactories.createWalletRepository(owner));
        }

        case 17: {
          return (T) new SubscribeViewModel(ViewModelFactories.createCampaignUseCase(owner), ViewModelFactories.createTaskUseCase(owner));
        }

        // All three support use cases are built from the support and session repositories, and
        // case 19 builds its list and create-ticket pair the same way.
        case 18: {
          return (T) new SupportDetailsViewModel(
                        new FetchTicketUseCase(
                                owner.component.supportRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()),
                        new FetchConversationsUseCase(
                                owner.component.supportRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()),
                        new CreateConversationUseCase(
                                owner.component.supportRepositoryProvider.get(),
                                owner.component.sessionRepositoryProvider.get()));
        }

        case 19: {
          return (T) new SupportViewModel(new FetchTicketsUseCase(owner.component.supportRepositoryProvider.get(), owner.component.sessionRepositoryProvider.get()), new CreateTicketUseCase(owner.component.supportRepositoryProvider.get(), owner.component.sessionRepositoryProvider.get()));
        }

        // sharedPrefs and ownerSharedPrefs come from two get() calls on the same component: the
        // first goes straight to ViewViewModel, the second into CampaignAnalytics. The view model
        // ends up with three separate AnalyticsTracker instances: the local one, the campaign
        // fetch use case's and the report use case's.
        case 20: {
          SharedPrefs sharedPrefs = component.sharedPrefProvider.get();
          BonusClaimUseCase bribeTixUseCase = ViewModelFactories.createBribeTixUseCase(owner);
          SharedPrefs ownerSharedPrefs = owner.component.sharedPrefProvider.get();
          LocalData preferencesRepository = owner.component.preferencesRepositoryProvider.get();
          SessionRepo sessionRepository = owner.component.sessionRepositoryProvider.get();
          CampaignRepo campaignRepository = owner.component.campaignRepositoryProvider.get();
          AnalyticsTracker analyticsTracker = owner.createAnalyticsTracker();
          return (T) new ViewViewModel(sharedPrefs, bribeTixUseCase, new CampaignAnalytics(ownerSharedPrefs
                  , campaignRepository, sessionRepository, preferencesRepository, analyticsTracker), ViewModelFactories.createCampaignUseCase(owner),
            ViewModelFactories.createTaskUseCase(owner),
            ViewModelFactories.createPromoUseCase(owner));
        }

        // Nine arguments. ViewRevenueConfig takes prefs, session, campaign and a fresh tracker,
        // and the last argument is a new LinkTypeResolver, as in case 12.
        case 21: {
          return (T) new WalletViewModel(ViewModelFactories.createLinkUseCase(owner), ViewModelFactories.createPurchaseRepository(owner),
            ViewModelFactories.createFetchUseCase(owner),
            new ViewRevenueConfig(owner.component.sharedPrefProvider.get(),
              owner.component.sessionRepositoryProvider.get(),
              owner.component.campaignRepositoryProvider.get(),
              owner.createAnalyticsTracker()),
            ViewModelFactories.createAppContextHolder(owner),
            ViewModelFactories.createRewardUseCase(owner),
            ViewModelFactories.createPremiumUseCase(owner),
            ViewModelFactories.createWalletRepository(owner),
            new LinkTypeResolver());
        }

        // Reached only for an index outside 0 to 21, and the AssertionError carries that index.
        default: throw new AssertionError(index);      }
    }
  }

  /**
   * Builds a new tracker from SharedPrefs and the Firebase analytics provider on every call.
   * Nothing stores it, which is why view models often hold several trackers.
   */
  public final AnalyticsTracker createAnalyticsTracker() {
    return new AnalyticsTracker(component.sharedPrefProvider.get(), component.firebaseAnalyticsProvider.get());
  }

  /**
   * Builds a new PriceCalculator from Gson and SharedPrefs on each call, for createBoostUseCase,
   * createCoinUseCase and cases 7, 14 and 15.
   */
  public final PriceCalculator createCoinRepository() {
    return new PriceCalculator(component.gsonProvider.get(), component.sharedPrefProvider.get());
  }
}
