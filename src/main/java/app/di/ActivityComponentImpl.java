/*
 * Fills the fields of each activity when Hilt injects it, and hands out the builders for the
 * fragment, view and view model levels below it. Long-lived objects such as Gson, SharedPrefs and
 * FirebaseCrashlytics come from the application component's providers, so every activity gets the
 * same instance of each. Adapters, AnalyticsUtil, AdmobRewardedAd and UiStateHolder are built new
 * at each injection. The fragment and view builders carry this component along, so their injectors
 * reach the same helper factories defined here.
 */
package app.di;

import ads.AdmobRewardedAd;
import app.pricing.AnalyticsUtil;
import app.state.UiStateHolder;
import app.support2.ConversationAdapter;
import app.dialogs.PromoState;
import com.google.gson.Gson;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.auth.OnboardingPagerAdapter;
import com.ixmedor.sub.presentation.browser.BrowserActivity;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.create.CreateCoinAdapter;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.details.DetailsAdapter;
import com.ixmedor.sub.presentation.link.BoostAdapter;
import com.ixmedor.sub.presentation.link.CampaignAdapter;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.purchase.PurchaseActivity;
import com.ixmedor.sub.presentation.support.SupportActivity;
import com.ixmedor.sub.presentation.support.TicketAdapter;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

/**
 * One instance per ComponentBundle.build call. Both components it was built with are held in final
 * fields and never replaced.
 */
public final class ActivityComponentImpl extends InjectableActivity {
  public final ApplicationComponentImpl appComponent;

  public final RepositoryComponent repositoryComponent;

  /**
   * Alias of this, passed to the builders so each child component holds a reference back to this
   * activity component.
   */
  public final ActivityComponentImpl selfComponent = this;

  public ActivityComponentImpl(ApplicationComponentImpl a, RepositoryComponent b) {
    this.appComponent = a;
    this.repositoryComponent = b;
  }

  /**
   * Returns a new AdmobRewardedAd on every call. It is given the application context, not the
   * activity being injected.
   */
  public final AdmobRewardedAd appHelper() {
    return new AdmobRewardedAd(appComponent.getAppContext());
  }

  /**
   * Each call wraps the one shared FirebaseAnalytics in a fresh AnalyticsUtil, so two screens get
   * distinct trackers that report through the same analytics instance.
   */
  public final AnalyticsUtil analyticsTracker() {
    return new AnalyticsUtil(appComponent.firebaseAnalyticsProvider.get());
  }

  /**
   * remoteConfig gets a new PromoState built over the shared SharedPrefs, and analyticUtil is also
   * new per injection. Every other field here receives the shared instance.
   */
  @Override
  public final void injectMainActivity(MainActivity injectedActivity) {
    injectedActivity.gson = appComponent.gsonProvider.get();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.remoteConfig = new PromoState(appComponent.sharedPrefProvider.get());
    injectedActivity.analyticUtil = analyticsTracker();
    injectedActivity.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
  }

  @Override
  public final void injectSupportActivity(SupportActivity injectedActivity) {
    // Each SupportActivity gets its own TicketAdapter, and nothing else is injected.
    injectedActivity.ticketAdapter = new TicketAdapter();
  }

  @Override
  public final void injectBrowserActivity(BrowserActivity injectedActivity) {
    injectedActivity.gson = appComponent.gsonProvider.get();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.crashlytics = appComponent.crashlyticsProvider.get();
  }

  @Override
  public final void injectPurchaseActivity(PurchaseActivity injectedActivity) {
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.helper = appComponent.gsonProvider.get();
  }

  @Override
  public final void inject(DetailsActivity injectedActivity) {
    injectedActivity.gson = appComponent.gsonProvider.get();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.detailsAdapter = new DetailsAdapter();
    injectedActivity.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
    injectedActivity.analyticUtil = analyticsTracker();
  }

  /**
   * The adapter and ad helper are new per activity. exceptionUtil is a UiStateHolder over the
   * shared Crashlytics instance, the same construction LinkActivity and CreateActivity receive.
   */
  @Override
  public final void inject(WalletActivity injectedActivity) {
    injectedActivity.historyAdapter = new CampaignAdapter();
    injectedActivity.rewardedAdHelper = appHelper();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.exceptionUtil = new UiStateHolder(appComponent.crashlyticsProvider.get());
  }

  @Override
  public final void injectLinkActivity(LinkActivity injectedActivity) {
    injectedActivity.historyAdapter = new CampaignAdapter();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.gson = appComponent.gsonProvider.get();
    // LinkActivity receives two separate adapters, historyAdapter and boostAdapter, neither shared
    // with any other screen.
    injectedActivity.boostAdapter = new BoostAdapter();
    injectedActivity.analyticUtil = analyticsTracker();
    injectedActivity.uiStateHolder = new UiStateHolder(appComponent.crashlyticsProvider.get());
  }

  @Override
  public final void onAuthReady(AuthActivity injectedActivity) {
    Gson gson = appComponent.gsonProvider.get();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    // The onboarding adapter is built with the application context rather than with the activity
    // being injected.
    injectedActivity.onBoardingAdapter = new OnboardingPagerAdapter(appComponent.getAppContext());
  }

  @Override
  public final void onActivityReady(CreateActivity injectedActivity) {
    Gson gson = appComponent.gsonProvider.get();
    injectedActivity.sharedPref = appComponent.sharedPrefProvider.get();
    injectedActivity.createCoinAdapter = new CreateCoinAdapter();
    injectedActivity.admobRewarded = appHelper();
    injectedActivity.analyticUtil = analyticsTracker();
    injectedActivity.customExceptionUtil = new UiStateHolder(appComponent.crashlyticsProvider.get());
  }

  @Override
  public final void inject(SupportDetailsActivity injectedActivity) {
    injectedActivity.chatAdapter = new ConversationAdapter();
  }

  public final void initialize() {
  }

  @Override
  public final ActivityComponentRef viewComponentBuilder() {
    // Built fresh on each call, but it points at the same three components as fragmentComponentBuilder.
    return new ActivityComponentRef(appComponent, repositoryComponent, selfComponent);
  }

  @Override
  public final ComponentRefs fragmentComponentBuilder() {
    return new ComponentRefs(appComponent, repositoryComponent, selfComponent);
  }

  /**
   * Builds a new factory-factory on every call. FragmentComponentImpl delegates here, so
   * activities and their fragments resolve view models against the same 22 keys.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    String[] remainingKeys = {"com.ixmedor.sub.presentation.like_and_comment.CommentViewModel",
        "com.ixmedor.sub.presentation.create.CreateViewModel",
        "com.ixmedor.sub.presentation.cross.CrossViewModel",
        "com.ixmedor.sub.presentation.details.DetailsViewModel",
        "com.ixmedor.sub.presentation.free_coin.BribeTixViewModel",
        "com.ixmedor.sub.presentation.like_and_comment.LikeViewModel",
        "com.ixmedor.sub.presentation.link.LinkViewModel",
        "com.ixmedor.sub.presentation.main.MainViewModel",
        "com.ixmedor.sub.presentation.dialogs.premium.PremiumViewModel",
        "com.ixmedor.sub.presentation.promotion.PromotionViewModel",
        "com.ixmedor.sub.presentation.purchase.PurchaseViewModel",
        "com.ixmedor.sub.presentation.subscribe.SubscribeViewModel",
        "com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel",
        "com.ixmedor.sub.presentation.support.SupportViewModel",
        "com.ixmedor.sub.presentation.view.ViewViewModel",
        "com.ixmedor.sub.presentation.wallet.WalletViewModel"};
    // 6 keys set directly plus 16 copied from remainingKeys fill 22 slots: indices 0 to 5, then 6
    // to 21. Adding a key means raising the array size, the copy length and the map size
    // together.
    Object[] keys = new Object[22];
    keys[0] = "com.ixmedor.sub.presentation.auth.AuthViewModel";
    keys[1] = "com.ixmedor.sub.presentation.boost.BoostViewModel";
    keys[2] = "com.ixmedor.sub.presentation.browser.BrowserViewModel";
    keys[3] = "com.ixmedor.sub.presentation.campaign.CampaignViewModel";
    keys[4] = "com.ixmedor.sub.presentation.dialogs.coin_purchase.EvraRaDialogViewModel";
    keys[5] = "com.ixmedor.sub.presentation.coin.CoinViewModel";
    System.arraycopy(remainingKeys, 0, keys, 6, 16);
    // Every key maps to the same TRUE value, so only membership of a class name in the key set
    // tells the entries apart.
    MapBuilder<String, Boolean> keySet = MapBuilder.newMapBuilder(22);
    for (Object key : keys) {
      // The cast cannot fail: once arraycopy has filled indices 6 to 21, all 22 slots hold
      // strings.
      keySet.put((String) key, Boolean.TRUE);
    }
    // The ScopedComponent receives only the application and repository components, so view models
    // built through it cannot reach this activity component.
    ScopedComponent scopedComponent = new ScopedComponent(appComponent, repositoryComponent);
    // LazyClassKeyMap lets Hilt's factory look entries up by view model class while the map itself
    // holds only class names. A view model is built through scopedComponent only if its class name
    // is one of these keys.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keySet.build()), scopedComponent);
  }
}
