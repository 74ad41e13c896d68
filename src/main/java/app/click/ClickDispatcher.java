/*
 * Routes every click to one of twenty-one screen-specific behaviours, chosen by the integer type
 * given at construction and applied to the target object, which each branch casts to the screen
 * class it expects. The branches dismiss dialogs, refresh view models, animate a dialog closed,
 * page an onboarding pager, show a campaign options popup, load a rewarded ad and start purchases.
 * Two branches share static timestamps in ClickGuard to drop repeated taps. Several branches read
 * and write counters in SharedPrefs so that successive clicks rotate through products or show ads
 * at intervals. A type paired with a target of the wrong class fails with a ClassCastException at
 * the cast.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.boost.BoostFragment;
import com.ixmedor.sub.presentation.browser.BrowserActivity;
import com.ixmedor.sub.presentation.campaign.CampaignFragment;
import com.ixmedor.sub.presentation.coin.CoinFragment;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.purchase.PurchaseActivity;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment;
import com.ixmedor.sub.presentation.support.SupportActivity;

import ads.AdmobRewardedAd;
import app.comment.CommentFragment;
import app.comment.LikeFragment;
import app.binding.ActivityDetailsBinding;
import app.binding.DialogReferBonusBinding;
import binding.FragmentBoostBinding;
import app.binding.SearchBinding;
import app.dialog.CampaignPolicyDialog;
import app.dialog.ExclusiveOfferDialog;
import app.dialog.InviteDialogFragment;
import app.dialog.ReferBonusDialog;
import app.dialog.SuccessDialogFragment;
import app.image.NavigationExtKt;
import app.bribetix.BribeTixFragment;
import com.google.gson.Gson;
import app.auth.AuthBinding;
import campaign.CampaignType;
import app.details.flows.CampaignMenuItemListener;
import app.premium.PremiumDialogFragment;
import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import app.banner.Resource;
import app.support.CreateTicketDialog;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;

import java.util.Arrays;
import java.util.List;

/**
 * Shared click listener; {@code type} selects which screen's handler runs on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The object the selected branch acts on. Its runtime class must match the class that the
     * branch for this type casts to, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Branch selector. Values 0 to 19 pick specific screens, and any other value falls through to
     * the default branch, which expects a SupportActivity as the target.
     */
    public final int type;

    /**
     * The clicked view argument is never read; every branch works only from target. When a branch
     * finds a required lateinit-style field unset, it throws the Kotlin runtime's
     * UninitializedPropertyAccessException instead of returning quietly.
     */
    @Override
    public final void onClick(View it) {
        // Holds the decor view to animate. It stays null when the feedback fragment has no dialog
        // or the dialog has no window.
        View view = null;
        switch (this.type) {
            case 0:
                int feedbackRequest = FeedbackDialog.FEEDBACK_REQUEST;
                FeedbackDialog feedbackDialog = (FeedbackDialog) this.target;
                Intrinsics.checkNotNullParameter(feedbackDialog, "this$0");
                Dialog dialog = feedbackDialog.getDialog();
                Window window;
                // Assigns window inside the condition, so getDecorView runs only when both the
                // dialog and its window exist.
                if (!(dialog == null || (window = dialog.getWindow()) == null)) {
                    view = window.getDecorView();
                }
                // Animates scaleX, scaleY and alpha from 1 to 0 together, so the dialog shrinks
                // toward nothing while it fades out. When view is null, null is passed as the
                // animation target.
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 0.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 0.0f}), PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
                Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
                // The listener and the 150 ms duration are set before start(), so the listener
                // sees the whole run of the animation.
                ofPropertyValuesHolder.addListener(new FeedbackSubmitListener(feedbackDialog));
                ofPropertyValuesHolder.setDuration(150L);
                ofPropertyValuesHolder.start();
                return;
            case 1:
                int authInitialState = AuthActivity.INITIAL_STATE;
                AuthActivity authActivity = (AuthActivity) this.target;
                Intrinsics.checkNotNullParameter(authActivity, "this$0");
                AuthBinding authBinding = authActivity.binding;
                if (authBinding != null) {
                    // Reads the page the pager is showing and stores it in currentPage, so the
                    // counter matches the pager even after the user swipes instead of tapping.
                    int currentItem = ((ViewPager) ((DialogReferBonusBinding) authBinding.content).viewPager).getCurrentItem();
                    authActivity.currentPage = currentItem;
                    // Advances while the reported index is below the item count. For example, with
                    // three onboarding items a tap on page 2 still requests page 3. showSplash
                    // runs only once the pager reports an index of 3 or more.
                    if (currentItem < authActivity.onBoardingItems.size()) {
                        authActivity.currentPage++;
                        AuthBinding pagerBinding = authActivity.binding;
                        if (pagerBinding != null) {
                            ((ViewPager) ((DialogReferBonusBinding) pagerBinding.content).viewPager).setCurrentItem(authActivity.currentPage);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    authActivity.showSplash();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                int boostDefault = BoostFragment.DEFAULT_VALUE;
                BoostFragment boostFragment = (BoostFragment) this.target;
                Intrinsics.checkNotNullParameter(boostFragment, "this$0");
                FragmentBoostBinding progressBinding = boostFragment.binding;
                Intrinsics.checkNotNull(progressBinding);
                View progressBar = progressBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                // Sets the progress bar to 0 (View.VISIBLE) and the empty layout to 4
                // (View.INVISIBLE, which keeps its space). The screen then shows loading instead
                // of the empty state while the data reloads.
                progressBar.setVisibility(0);
                FragmentBoostBinding emptyBinding = boostFragment.binding;
                Intrinsics.checkNotNull(emptyBinding);
                View emptyLayout = emptyBinding.emptyData.emptyLayout;
                Intrinsics.checkNotNullExpressionValue(emptyLayout, "emptyLayout");
                emptyLayout.setVisibility(4);
                ((PurchaseViewModel) boostFragment.purchaseViewModel.getValue()).mutableRefreshing.setValue(Boolean.TRUE);
                return;
            case 3:
                int browserState = BrowserActivity.DEFAULT_STATE;
                BrowserActivity browserActivity = (BrowserActivity) this.target;
                Intrinsics.checkNotNullParameter(browserActivity, "this$0");
                boolean overlayClickTooSoon = false;
                // Drops a tap that comes within 2000 ms of the last accepted overlay tap, and a
                // dropped tap does not move the timestamp. Example: taps at 0, 1500 and 2100 ms
                // give accepted, dropped, accepted, because the window is measured from the tap at
                // 0.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastOverlayClickTime < 2000) {
                    overlayClickTooSoon = true;
                } else {
                    ClickGuard.lastOverlayClickTime = SystemClock.elapsedRealtime();
                }
                if (!overlayClickTooSoon) {
                    // With auto overlay on, the waiting text is formatted with the campaign type.
                    // Otherwise a fixed waiting message is shown as the toast.
                    if (browserActivity.getSharedPref().isAutoOverlay()) {
                        String string = browserActivity.getString(R.string.auto_overlay_waiting_text);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        Object[] objArr = new Object[1];
                        CampaignData campaignData = browserActivity.mCampaignData;
                        // mCampaignData must be set before this tap when auto overlay is on, or
                        // the branch throws instead of showing the toast.
                        if (campaignData != null) {
                            objArr[0] = campaignData.getType();
                            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                            NavigationExtKt.showToast(browserActivity, format);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mCampaignData");
                        throw null;
                    }
                    String waitingMessage = browserActivity.getString(R.string.msg_overlay_waiting);
                    Intrinsics.checkNotNullExpressionValue(waitingMessage, "getString(...)");
                    NavigationExtKt.showToast(browserActivity, waitingMessage);
                    return;
                }
                return;
            case 4:
                int campaignIndex = CampaignFragment.DEFAULT_INDEX;
                CampaignFragment campaignFragment = (CampaignFragment) this.target;
                Intrinsics.checkNotNullParameter(campaignFragment, "this$0");
                campaignFragment.getCampaignViewModel().refresh();
                return;
            case 5:
                int coinState = CoinFragment.INITIAL_STATE;
                CoinFragment coinFragment = (CoinFragment) this.target;
                Intrinsics.checkNotNullParameter(coinFragment, "this$0");
                FragmentActivity activity = coinFragment.requireActivity();
                SharedPrefs sharedPrefs = coinFragment.sharedPref;
                if (sharedPrefs != null) {
                    String webSiteLink = sharedPrefs.getString("WEB_SITE_LINK");
                    // A missing WEB_SITE_LINK value becomes an empty string, so openUrl never gets
                    // a null link.
                    if (webSiteLink == null) {
                        webSiteLink = "";
                    }
                    NavigationExtKt.openUrl(activity, webSiteLink);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
            case 6:
                int detailsId = DetailsActivity.NO_ID;
                DetailsActivity detailsActivity = (DetailsActivity) this.target;
                Intrinsics.checkNotNullParameter(detailsActivity, "this$0");
                CampaignData detailsCampaign = detailsActivity.campaignData;
                // Without campaign data the tap does nothing. With campaign data but no binding,
                // it throws.
                if (detailsCampaign != null) {
                    ActivityDetailsBinding activityDetailsBinding = detailsActivity.binding;
                    if (activityDetailsBinding != null) {
                        View anchor = activityDetailsBinding.optionsButton;
                        // The menu is inflated into a MenuBuilder and anchored to the options
                        // button through MenuPopupHelper, whose setForceShowIcon makes the item
                        // icons appear.
                        MenuBuilder menuBuilder = new MenuBuilder(anchor.getContext());
                        new MenuInflater(anchor.getContext()).inflate(R.menu.campaign_options_menu, menuBuilder);
                        MenuPopupHelper popupHelper = new MenuPopupHelper(anchor.getContext(), menuBuilder, anchor);
                        popupHelper.setForceShowIcon(true);
                        // Each known state reveals only its own items; for example, "paused"
                        // reveals both refund and resume. Any other state leaves the items as the
                        // menu resource inflates them. Because this is a switch on a String, a
                        // null state throws NullPointerException.
                        switch (detailsCampaign.getState()) {
                            case "active":
                                menuBuilder.findItem(R.id.item_paused).setVisible(true);
                                break;
                            case "completed":
                                menuBuilder.findItem(R.id.item_recreate).setVisible(true);
                                break;
                            case "paused":
                                menuBuilder.findItem(R.id.item_refund).setVisible(true);
                                menuBuilder.findItem(R.id.item_resumed).setVisible(true);
                                break;
                            case "flagged":
                                menuBuilder.findItem(R.id.item_report).setVisible(true);
                                break;
                            default:
                                break;
                        }
                        // The callback is attached before show(), so any item picked goes to
                        // CampaignMenuItemListener with this activity and the campaign the menu
                        // was built for.
                        menuBuilder.setCallback(new CampaignMenuItemListener(detailsActivity, detailsCampaign));
                        popupHelper.show();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 7:
                int policyDefault = CampaignPolicyDialog.DEFAULT_VALUE;
                CampaignPolicyDialog campaignPolicyDialog = (CampaignPolicyDialog) this.target;
                Intrinsics.checkNotNullParameter(campaignPolicyDialog, "this$0");
                campaignPolicyDialog.dismiss();
                return;
            case 8:
                int inviteDefault = InviteDialogFragment.DEFAULT_VALUE;
                InviteDialogFragment inviteDialogFragment = (InviteDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(inviteDialogFragment, "this$0");
                // Dismisses the underlying Dialog only if one exists. Before the dialog is
                // created, or after it is destroyed, the tap is ignored.
                Dialog inviteDialog = inviteDialogFragment.getDialog();
                if (inviteDialog != null) {
                    inviteDialog.dismiss();
                    return;
                }
                return;
            case 9:
                int referPosition = ReferBonusDialog.DEFAULT_POSITION;
                ReferBonusDialog referBonusDialog = (ReferBonusDialog) this.target;
                Intrinsics.checkNotNullParameter(referBonusDialog, "this$0");
                app.dialog.ListenerDialog.CompleteListener completeListener = referBonusDialog.completeListener;
                // The completion listener is optional; when none has been set the tap has no
                // effect.
                if (completeListener != null) {
                    completeListener.onComplete();
                    return;
                }
                return;
            case 10:
                int offerState = ExclusiveOfferDialog.DEFAULT_STATE;
                ExclusiveOfferDialog exclusiveOfferDialog = (ExclusiveOfferDialog) this.target;
                Intrinsics.checkNotNullParameter(exclusiveOfferDialog, "this$0");
                Dialog offerDialog = exclusiveOfferDialog.getDialog();
                // Same guard as the invite dialog: with no Dialog present the tap does nothing.
                if (offerDialog != null) {
                    offerDialog.dismiss();
                    return;
                }
                return;
            case 11:
                int successFlags = SuccessDialogFragment.DEFAULT_FLAGS;
                SuccessDialogFragment successDialogFragment = (SuccessDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(successDialogFragment, "this$0");
                successDialogFragment.dismiss();
                return;
            case 12:
                int premiumState = PremiumDialogFragment.initialState;
                PremiumDialogFragment premiumDialogFragment = (PremiumDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(premiumDialogFragment, "this$0");
                premiumDialogFragment.dismiss();
                return;
            case 13:
                int bribeTixState = BribeTixFragment.DEFAULT_STATE;
                BribeTixFragment bribeTixFragment = (BribeTixFragment) this.target;
                Intrinsics.checkNotNullParameter(bribeTixFragment, "this$0");
                AnalyticsUtil bribeTixAnalytics = bribeTixFragment.analyticUtil;
                if (bribeTixAnalytics != null) {
                    // The event is logged first, so it is recorded even if a later field check
                    // throws.
                    bribeTixAnalytics.logEvent("Free_Coin_Admob");
                    // Each tap builds a new Dialog and overwrites the stored loadingDialog, so
                    // only the newest instance stays reachable from the fragment.
                    Dialog newDialog = new Dialog(bribeTixFragment.requireContext());
                    bribeTixFragment.loadingDialog = newDialog;
                    // Feature 1 is Window.FEATURE_NO_TITLE. It is requested before setContentView,
                    // which the platform requires for window features.
                    newDialog.requestWindowFeature(1);
                    Dialog loadingDialog = bribeTixFragment.loadingDialog;
                    if (loadingDialog != null) {
                        Window loadingWindow = loadingDialog.getWindow();
                        if (loadingWindow != null) {
                            // ColorDrawable(0) is fully transparent, so only the loading layout's
                            // own content is visible.
                            loadingWindow.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        loadingDialog.setContentView(R.layout.dialog_ad_loading);
                        // The loading dialog is shown before load() starts, so the user sees
                        // progress while the rewarded ad is fetched.
                        loadingDialog.show();
                        AdmobRewardedAd admobRewardedAd = bribeTixFragment.admobRewarded;
                        if (admobRewardedAd != null) {
                            admobRewardedAd.load();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("admobRewarded");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
            case 14:
                int commentIndex = CommentFragment.DEFAULT_INDEX;
                CommentFragment commentFragment = (CommentFragment) this.target;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                AnalyticsUtil commentAnalytics = commentFragment.analyticUtil;
                if (commentAnalytics != null) {
                    // The refresh event is logged before the comment view model is asked to
                    // refresh.
                    commentAnalytics.logEvent("Like_Frag_Refresh");
                    commentFragment.getCommentViewModel().refresh();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            case 15:
                int likeUnset = LikeFragment.UNSET;
                LikeFragment likeFragment = (LikeFragment) this.target;
                Intrinsics.checkNotNullParameter(likeFragment, "this$0");
                AnalyticsUtil likeAnalytics = likeFragment.analyticUtil;
                if (likeAnalytics != null) {
                    likeAnalytics.logEvent("Like_Frag_Like_Btn");
                    Context context = likeFragment.requireContext();
                    Gson gson = likeFragment.gson;
                    if (gson != null) {
                        // The campaign is serialised to JSON so it can be passed to openBrowser as
                        // a plain string together with the coin count.
                        String campaignJson = gson.toJson(likeFragment.campaign);
                        Intrinsics.checkNotNullExpressionValue(campaignJson, "toJson(...)");
                        UserData userData = (UserData) ((Resource) likeFragment.getMainViewModel().userState.getValue()).data;
                        String coins;
                        // Falls back to "0" when no user data has been loaded. A user holding 250
                        // coins passes "250".
                        if (userData == null || (coins = Long.valueOf(userData.getCoins()).toString()) == null) {
                            coins = "0";
                        }
                        NavigationExtKt.openBrowser(context, campaignJson, coins);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            case 16:
                int linkIndex = LinkActivity.DEFAULT_INDEX;
                LinkActivity linkActivity = (LinkActivity) this.target;
                Intrinsics.checkNotNullParameter(linkActivity, "this$0");
                SearchBinding searchBinding = linkActivity.binding;
                if (searchBinding != null) {
                    searchBinding.inputSearch.requestFocus();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 17:
                int mainFlag = MainActivity.NO_FLAG;
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                boolean giftClickTooSoon = false;
                // Same debounce scheme as the overlay branch, but with its own timestamp and a
                // 1000 ms window, so each guard is unaffected by taps on the other.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastGiftClickTime < 1000) {
                    giftClickTooSoon = true;
                } else {
                    ClickGuard.lastGiftClickTime = SystemClock.elapsedRealtime();
                }
                if (!giftClickTooSoon) {
                    mainActivity.getAnalyticUtil().logEvent("Main_Gift_Button");
                    try {
                        // The SKU ids are stored as a JSON array string. A missing value becomes
                        // "[]", which parses to an empty list, so no purchase starts.
                        String productIds = mainActivity.getSharedPref().getString("INSTANT_OFFER_SKU_IDS");
                        if (productIds == null) {
                            productIds = "[]";
                        }
                        Gson mainGson = mainActivity.gson;
                        if (mainGson != null) {
                            Object fromJson = mainGson.fromJson(productIds, String[].class);
                            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                            List productList = Arrays.asList((Object[]) fromJson);
                            if (!productList.isEmpty()) {
                                // The gift_box counter (default 1) picks index count % size and
                                // then goes up by one. With three SKUs and a stored 1, successive
                                // taps buy indexes 1, 2, 0, 1 and so on. The counter is written
                                // only after purchaseSku is called.
                                int giftBoxCount = mainActivity.getSharedPref().prefs.getInt("gift_box", 1);
                                // Purchase state is cleared on the view model before the next SKU
                                // purchase is started.
                                mainActivity.getViewModel().clearPurchase();
                                mainActivity.getViewModel().purchaseSku((String) productList.get(giftBoxCount % productList.size()));
                                mainActivity.getSharedPref().putInt(giftBoxCount + 1, "gift_box");
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("gson");
                        throw null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 18:
                int purchaseInitial = PurchaseActivity.INITIAL_VALUE;
                PurchaseActivity purchaseActivity = (PurchaseActivity) this.target;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                // The back arrow does the same thing as the system back action.
                purchaseActivity.onBackPressed();
                return;
            case 19:
                int subscribeIndex = SubscribeFragment.DEFAULT_INDEX;
                SubscribeFragment subscribeFragment = (SubscribeFragment) this.target;
                Intrinsics.checkNotNullParameter(subscribeFragment, "this$0");
                AnalyticsUtil subscribeAnalytics = subscribeFragment.analyticUtil;
                if (subscribeAnalytics != null) {
                    subscribeAnalytics.logEvent("Subs_Frag_Next");
                    // The list refreshes on every tap. The ad check below is separate from the
                    // refresh.
                    subscribeFragment.getSubscribeViewModel().refresh();
                    SharedPrefs sharedPref = subscribeFragment.getSharedPref();
                    CampaignType campaignType = CampaignType.VIEW;
                    // The view counter (default 1) is compared against an interval from
                    // SEE_NEXT_BUTTON_CLICK_COUNT (default 10). With the defaults, the 10th, 20th
                    // and 30th taps show an ad to non-premium users. A non-numeric interval throws
                    // NumberFormatException, and an interval of 0 throws ArithmeticException at
                    // the modulo.
                    int viewCount = sharedPref.prefs.getInt("view", 1);
                    String clickCount = subscribeFragment.getSharedPref().getString("SEE_NEXT_BUTTON_CLICK_COUNT");
                    if (clickCount == null) {
                        clickCount = "10";
                    }
                    int parseInt = Integer.parseInt(clickCount);
                    boolean isPremium = subscribeFragment.getSharedPref().isPremium();
                    if (viewCount % parseInt == 0 && !isPremium) {
                        subscribeFragment.getMainViewModel().showAd();
                    }
                    // The counter goes up on every tap, whether or not an ad was shown, so the
                    // interval counts taps.
                    subscribeFragment.getSharedPref().putInt(viewCount + 1, "view");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            default:
                int supportCount = SupportActivity.INITIAL_COUNT;
                SupportActivity supportActivity = (SupportActivity) this.target;
                Intrinsics.checkNotNullParameter(supportActivity, "this$0");
                // Each tap creates a new ticket dialog, stores it on the activity so the activity
                // can reach it later, and shows it under a fixed tag.
                CreateTicketDialog createTicketDialog = new CreateTicketDialog();
                supportActivity.createTicketDialog = createTicketDialog;
                createTicketDialog.show(supportActivity.getSupportFragmentManager(), "Create Ticket Dialog");
                return;
        }
    }

    /**
     * The type and target must be paired to match the casts in onClick. Nothing is checked here,
     * so a mismatch shows up only when the view is clicked.
     */
    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
