/*
 * Fills the fields of fragments and dialog fragments, one method per target type, once the
 * activity's ComponentRefs has built this component. Gson, SharedPrefs and FirebaseCrashlytics
 * come from the application component's shared providers. AnalyticsUtil and AdmobRewardedAd come
 * from the activity component's per-call factories, so each fragment gets its own tracker and ad
 * helper over the same underlying instances. Adapters and PriceCalculator objects are new per
 * injection, and view model factories are delegated to the activity component.
 */
package app.di;

import app.evrara.EvraRaAdapter;
import app.evrara.EvraRaDialog;
import app.comment.CommentFragment;
import app.comment.LikeFragment;
import app.dialog.DailyBonusDialog;
import app.dialog.ExclusiveOfferDialog;
import app.dialog.InviteDialogFragment;
import app.dialog.PickerDialog;
import app.dialog.PickerDialog2;
import app.dialog.PremiumPackDialog;
import app.dialog.ReferBonusDialog;
import app.banner2.BannerFragment;
import app.boost2.BoostPackDialog;
import app.bribetix.BribeTixFragment;
import app.bribetix.PromotionAdapter;
import app.premium.PremiumDialogFragment;
import app.premium.PremiumPackAdapter;
import app.premium2.VipFragment;
import app.premium2.VipFragment2;
import app.prefs.SharedPrefs;
import app.pricing.PriceCalculator;
import app.promotion.PromotionFragment;
import app.support.CreateTicketDialog;
import selectvideo.ChooseVideoDialog;
import selectvideo.VideoChooserAdapter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.ixmedor.sub.presentation.boost.BoostFragment;
import com.ixmedor.sub.presentation.boost.BoostPackAdapter;
import com.ixmedor.sub.presentation.campaign.CampaignAdapter;
import com.ixmedor.sub.presentation.campaign.CampaignFragment;
import com.ixmedor.sub.presentation.coin.CoinAdapter;
import com.ixmedor.sub.presentation.coin.CoinFragment;
import com.ixmedor.sub.presentation.like_and_comment.LikeAndCommentFragment;
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment;
import com.ixmedor.sub.presentation.view.ViewFragment;

/**
 * One instance per ComponentRefs.build call. It holds the application component and the activity
 * component it was made under.
 */
public final class FragmentComponentImpl extends BaseAppComponents {
  public final ApplicationComponentImpl appComponent;

  public final ActivityComponentImpl activityComponent;

  public FragmentComponentImpl(ApplicationComponentImpl app, RepositoryComponent repo,
      ActivityComponentImpl activityComponent) {
    this.appComponent = app;
    this.activityComponent = activityComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates so that fragments and their activity resolve view models against the same 22-key
    // set. The activity builds a fresh factory-factory on each call.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  public final PriceCalculator createFragmentFactory() {
    // Returns a new PriceCalculator per call over the shared Gson and SharedPrefs, so
    // BoostPackDialog, PremiumPackDialog and ExclusiveOfferDialog each get their own.
    return new PriceCalculator(appComponent.gsonProvider.get(), appComponent.sharedPrefProvider.get());
  }

  @Override
  public final void injectFragment(PromotionFragment fragment) {
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    fragment.analyticUtil = activityComponent.analyticsTracker();
  }

  @Override
  public final void onFragmentReady(ViewFragment fragment) {
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    fragment.crashlytics = appComponent.crashlyticsProvider.get();
    // The field interstitialAd receives a new AdmobRewardedAd from the activity component, one for
    // this fragment alone.
    fragment.interstitialAd = activityComponent.appHelper();
    fragment.analytics = activityComponent.analyticsTracker();
  }

  @Override
  public final void injectLikeAndComment(LikeAndCommentFragment fragment) {
    // LikeAndCommentFragment gets only the shared SharedPrefs.
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void injectLikeFragment(LikeFragment fragment) {
    fragment.gson = appComponent.gsonProvider.get();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    fragment.analyticUtil = activityComponent.analyticsTracker();
  }

  @Override
  public final void onCommentFragmentReady(CommentFragment fragment) {
    fragment.gson = appComponent.gsonProvider.get();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    fragment.analyticUtil = activityComponent.analyticsTracker();
  }

  public final void injectBoostFragment(BoostFragment fragment) {
    // Four separate BoostPackAdapter instances, one per field, none shared between the fields or
    // with any other fragment.
    fragment.viewBoostAdapter = new BoostPackAdapter();
    fragment.subsBoostAdapter = new BoostPackAdapter();
    fragment.likeBoostAdapter = new BoostPackAdapter();
    fragment.commentBoostAdapter = new BoostPackAdapter();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void injectFragment(CampaignFragment fragment) {
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    // This CampaignAdapter comes from the campaign package, a different class from the link
    // package's CampaignAdapter that WalletActivity and LinkActivity receive.
    fragment.campaignAdapter = new CampaignAdapter();
    fragment.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
  }

  @Override
  public final void injectCoinFragment(CoinFragment fragment) {
    fragment.coinAdapter = new CoinAdapter();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    Gson gson = appComponent.gsonProvider.get();
  }

  @Override
  public final void injectDialogFragment(BoostPackDialog fragment) {
    // productUtil is a PriceCalculator of its own, while sharedPref is the shared instance.
    fragment.productUtil = createFragmentFactory();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void injectSubscribeFragment(SubscribeFragment fragment) {
    fragment.gson = appComponent.gsonProvider.get();
    fragment.sharedPref = appComponent.sharedPrefProvider.get();
    fragment.analyticUtil = activityComponent.analyticsTracker();
  }

  @Override
  public final void onDailyBonusCollected(DailyBonusDialog target) {
    // DailyBonusDialog gets only the shared SharedPrefs.
    target.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void onInvite(InviteDialogFragment target) {
    target.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void onPicked(PickerDialog target) {
    target.sharedPref = appComponent.sharedPrefProvider.get();
    target.gson = appComponent.gsonProvider.get();
    target.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
  }

  @Override
  public final void onPicked(PickerDialog2 target) {
    SharedPrefs sharedPref = appComponent.sharedPrefProvider.get();
    target.gson = appComponent.gsonProvider.get();
  }

  @Override
  public final void refresh() {
  }

  public final void reset() {
  }

  @Override
  public final void onResult(PremiumPackDialog target) {
    Gson gson = appComponent.gsonProvider.get();
    target.sharedPref = appComponent.sharedPrefProvider.get();
    FirebaseCrashlytics crashlytics = appComponent.crashlyticsProvider.get();
    // productUtil is a new PriceCalculator for this dialog.
    target.productUtil = createFragmentFactory();
  }

  @Override
  public final void injectVipFragment(VipFragment target) {
    target.sharedPref = appComponent.sharedPrefProvider.get();
    // The field tracker receives a new AnalyticsUtil over the shared FirebaseAnalytics.
    target.tracker = activityComponent.analyticsTracker();
  }

  @Override
  public final void onReady(VipFragment2 target) {
    target.sharedPref = appComponent.sharedPrefProvider.get();
    target.analyticUtil = activityComponent.analyticsTracker();
  }

  @Override
  public final void inject(ChooseVideoDialog target) {
    // Each ChooseVideoDialog gets a new VideoChooserAdapter and the shared SharedPrefs stored in
    // preferences.
    target.adapter = new VideoChooserAdapter();
    target.preferences = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void injectFragment(BribeTixFragment target) {
    target.defaultSharedPref = appComponent.sharedPrefProvider.get();
    target.analyticUtil = activityComponent.analyticsTracker();
    // PromotionAdapter is built with the application context, not with the fragment or its
    // activity.
    target.crossPromotionAdapter = new PromotionAdapter(appComponent.getAppContext());
    // BribeTixFragment gets its own AdmobRewardedAd from the activity component's per-call
    // factory.
    target.admobRewarded = activityComponent.appHelper();
  }

  @Override
  public final void inject(PremiumDialogFragment target) {
    // Two separate PremiumPackAdapter instances, one per field.
    target.premiumAdapter1 = new PremiumPackAdapter();
    target.premiumAdapter2 = new PremiumPackAdapter();
    target.sharedPref = appComponent.sharedPrefProvider.get();
  }

  @Override
  public final void attachDialog(EvraRaDialog dialog) {
    dialog.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
    // The dialog shares the Crashlytics instance but gets a new adapter each time.
    dialog.evraRaDialogAdapter = new EvraRaAdapter();
  }

  @Override
  public final void inject(BannerFragment target) {
    target.sharedPref = appComponent.sharedPrefProvider.get();
    activityComponent.analyticsTracker();
  }

  @Override
  public final void onReferBonusAction(ReferBonusDialog target) {
    // ReferBonusDialog receives only shared instances: Gson, SharedPrefs and Crashlytics.
    target.gson = appComponent.gsonProvider.get();
    target.sharedPref = appComponent.sharedPrefProvider.get();
    target.firebaseCrashlytics = appComponent.crashlyticsProvider.get();
  }

  @Override
  public final void inject(ExclusiveOfferDialog target) {
    Gson gson = appComponent.gsonProvider.get();
    // productUtil is a new PriceCalculator, and sharedPref is the shared instance.
    target.productUtil = createFragmentFactory();
    target.sharedPref = appComponent.sharedPrefProvider.get();
  }

  /** The ticket dialog has no injected fields; its view model comes from SupportActivity. */
  @Override
  public final void inject(CreateTicketDialog dialog) {
  }
}
