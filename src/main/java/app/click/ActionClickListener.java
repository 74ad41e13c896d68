/*
 * Routes clicks from many screens through one View.OnClickListener. The actionId picks a switch
 * branch, and the branch casts target to the screen type it expects, then works on that screen's
 * fields and methods. The branches close dialogs, animate the feedback dialog out, page
 * onboarding, refresh coins, share an invite, count views for interstitials, toggle autoplay and
 * open pickers, purchase and browser flows. Every branch returns when its work is done, so no case
 * falls through. Both values are fixed at construction, so the pairing chosen by the creator
 * decides which cast runs.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.MyApplication;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.coin.CoinFragment;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.purchase.PurchaseActivity;
import com.ixmedor.sub.presentation.purchase.PurchaseViewModel;
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;
import com.ixmedor.sub.presentation.wallet.WalletActivity;
import com.ixmedor.sub.service.ScreenOverlayService;

import app.auth.AuthBinding;
import app.banner.Resource;
import app.binding.FragmentCoinBinding;
import app.binding.DialogReferBonusBinding;
import app.binding.MainActivityBinding;
import app.binding.TabsBinding;
import app.boost2.BoostPackDialog;
import campaign.CampaignType;
import app.evrara.EvraRaDialog;
import app.comment.CommentFragment;
import app.comment.LikeFragment;
import app.dialog.DailyBonusDialog;
import app.dialog.ExclusiveOfferDialog;
import app.dialog.InviteDialogFragment;
import app.dialog.ListenerDialog;
import app.dialog.ReferBonusDialog;
import app.image.NavigationExtKt;
import flow.LinkVideoSelectListener;
import app.premium.PremiumDialogFragment;
import app.prefs.SharedPrefs;
import app.purchase.flow.SpecialOfferListener;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import app.wallet.PurchaseResultListener;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import selectvideo.ChooseVideoDialog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The id and target must match: ids 0 to 16 each expect one screen type, and any other id,
 * negative or above 16, is handled as the overlay service, so a mismatched target fails with
 * ClassCastException at the cast.
 */
public final class ActionClickListener implements View.OnClickListener{
    /**
     * Selects the switch branch; it never changes after construction.
     */
    public final int actionId;
    /**
     * Typed as ComponentCallbacks so that activities, fragments and the service can all fit this
     * one field.
     */
    public final ComponentCallbacks target;


    @Override
    public final void onClick(View view) {
        switch (actionId){
            case 0: {
                FeedbackDialog feedbackDialog = (FeedbackDialog) target;
                // Stops a null target before any field is read; each branch repeats this check for
                // its own cast.
                Intrinsics.checkNotNullParameter(feedbackDialog, "this$0");
                Dialog dialog = feedbackDialog.getDialog();
                // decorView stays null when the fragment has no dialog yet or the dialog has no
                // window.
                View decorView = null;
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        decorView = window.getDecorView();
                    }
                }
                // Shrinks and fades together from 1 to 0 over 350 ms, the reverse of the 0 to 1
                // animation that FeedbackDialog.onStart plays over 250 ms.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f);
                PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(decorView, scaleX, scaleY, ofFloat);
                Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
                // FeedbackCancelListener reports result 4 and dismisses only when the
                // animation ends, so the dialog stays on screen while it plays.
                ofPropertyValuesHolder.addListener(new FeedbackCancelListener(feedbackDialog));
                ofPropertyValuesHolder.setDuration(350L);
                ofPropertyValuesHolder.start();
                return;
            }
            case 1: {
                AuthActivity authActivity = (AuthActivity) target;
                int initialState = AuthActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(authActivity, "this$0");
                // Sends the pager to the page just past the onboarding items: with 3 items it goes
                // to index 3. An unset binding throws before the pager is touched.
                AuthBinding authBinding = authActivity.binding;
                if (authBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager) ((DialogReferBonusBinding) authBinding.content).viewPager).setCurrentItem(authActivity.onBoardingItems.size());
                return;
            }
            case 2: {
                CoinFragment coinFragment = (CoinFragment) target;
                int initialValue = CoinFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(coinFragment, "this$0");
                FragmentCoinBinding coinBinding = coinFragment.binding;
                Intrinsics.checkNotNull(coinBinding);
                View progressBar = coinBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                // 0 is VISIBLE, so the spinner shows first; afterwards the view model's refreshing
                // flag is set to true.
                progressBar.setVisibility(0);
                FragmentCoinBinding emptyLayoutBinding = coinFragment.binding;
                Intrinsics.checkNotNull(emptyLayoutBinding);
                View emptyLayout = emptyLayoutBinding.contentError.rootLayout;
                Intrinsics.checkNotNullExpressionValue(emptyLayout, "emptyLayout");
                // 4 is INVISIBLE rather than GONE, so the error layout keeps its space while
                // hidden.
                emptyLayout.setVisibility(4);
                ((PurchaseViewModel) coinFragment.purchaseViewModelLazy.getValue()).mutableRefreshing.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                CreateActivity createActivity = (CreateActivity) target;
                int defaultIndex = CreateActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(createActivity, "this$0");
                // Opens the like picker at its remembered position.
                createActivity.showPicker(createActivity.likeStartIndex, "like");
                return;
            }
            case 4: {
                DailyBonusDialog dailyBonusDialog = (DailyBonusDialog) target;
                int defaultBonus = DailyBonusDialog.DEFAULT_BONUS;
                Intrinsics.checkNotNullParameter(dailyBonusDialog, "this$0");
                // The listener may be null, and then the tap does nothing; this branch never
                // dismisses the dialog itself.
                ListenerDialog.CompleteListener completeListener = dailyBonusDialog.completeListener;
                if (completeListener != null) {
                    completeListener.onComplete();
                }
                return;
            }
            case 5: {
                InviteDialogFragment inviteDialogFragment = (InviteDialogFragment) target;
                int DEFAULT_VALUE = InviteDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(inviteDialogFragment, "this$0");
                // Ignore taps that come within a second of the previous one
                boolean tooSoon;
                // A rejected tap leaves lastClickTime unchanged, so the window runs from the last
                // accepted tap: accepted at 5000 ms, a tap at 5800 is ignored and one at 6100 is
                // taken. The field is static, so the window is not kept per dialog.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    // An empty share message shows a toast instead of sending; a non-empty one is
                    // sent as plain text.
                    if ((inviteDialogFragment.shareMessage.length() == 0) != true) {
                        Context context = inviteDialogFragment.requireContext();
                        String str = inviteDialogFragment.shareMessage;
                        Intrinsics.checkNotNullParameter(str, "inviteLink");
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, str);
                            intent.setType("text/plain");
                            // Limiting the intent to one package means startActivity throws
                            // ActivityNotFoundException when that app is absent; the catch below
                            // turns this into a toast.
                            intent.setPackage("com.whatsapp");
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            String string = context.getString(R.string.msg_app_not_found);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            NavigationExtKt.showToast(context, string);
                            e.printStackTrace();
                        }
                        // The dismiss call runs on both the success path and the not-found path.
                        inviteDialogFragment.dismiss();
                        return;
                    }
                    NavigationExtKt.showToast(inviteDialogFragment.requireContext(), "Can't find refer link.");
                    inviteDialogFragment.dismiss();
                    return;
                }
                return;
            }
            case 6: {
                ReferBonusDialog referBonusDialog = (ReferBonusDialog) target;
                int defaultPosition = ReferBonusDialog.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(referBonusDialog, "this$0");
                referBonusDialog.dismiss();
                return;
            }
            case 7: {
                BoostPackDialog boostPackDialog = (BoostPackDialog) target;
                int defaultIndex = BoostPackDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(boostPackDialog, "this$0");
                // Dismisses the Dialog object directly; before the fragment has a dialog, nothing
                // happens.
                Dialog dialog2 = boostPackDialog.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                return;
            }
            case 8: {
                EvraRaDialog evraRaDialog = (EvraRaDialog) target;
                int defaultIndex = EvraRaDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(evraRaDialog, "this$0");
                evraRaDialog.dismiss();
                return;
            }
            case 9: {
                CommentFragment commentFragment = (CommentFragment) target;
                int defaultIndex = CommentFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                // An unset analyticUtil throws here, before showNext runs or the counter changes.
                AnalyticsUtil analyticsUtil = commentFragment.analyticUtil;
                if (analyticsUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                analyticsUtil.logEvent("Like_Frag_Next");

                commentFragment.getCommentViewModel().showNext();
                SharedPrefs sharedPref = commentFragment.getSharedPref();
                CampaignType campaignType = CampaignType.VIEW;
                // view reads as 1 when unset, and the limit reads as "10" when unset. For example,
                // a stored view of 10 gives 10 % 10 == 0, so an interstitial is requested if
                // isAdAllowed is false, and 11 is then stored. Values 11 to 19 request nothing.
                int viewCount = sharedPref.prefs.getInt("view", 1);
                String clickCount = commentFragment.getSharedPref().getString("SEE_NEXT_BUTTON_CLICK_COUNT");
                int parseInt = Integer.parseInt(clickCount == null ? "10" : clickCount);
                boolean isAdAllowed = commentFragment.getSharedPref().isAdAllowed();
                if (viewCount % parseInt == 0 && !isAdAllowed) {
                    commentFragment.getMainViewModel().showInterstitial();
                }
                // The counter rises on every tap, whether or not an interstitial was requested.
                // This putInt takes the value first and the key second.
                commentFragment.getSharedPref().putInt(viewCount + 1, "view");
                return;
            }
            case 10:
            {
                LikeFragment likeFragment = (LikeFragment) target;
                int unset = LikeFragment.UNSET;
                Intrinsics.checkNotNullParameter(likeFragment, "this$0");
                // The old state is read before any write, so the else branch can flip it.
                boolean isAutoPlay = likeFragment.getSharedPref().isAutoPlay();
                // With no autoplay uses left (0 or below), autoplay is forced off, the icon is
                // reset, and an interstitial is requested when isAdAllowed is false. Otherwise the
                // stored flag and the icon are flipped.
                if (likeFragment.getSharedPref().getAutoPlayCount() <= 0) {
                    likeFragment.getSharedPref().setAutoPlay(false);
                    likeFragment.updateToggleIcon(false);
                    if (!likeFragment.getSharedPref().isAdAllowed()) {
                        likeFragment.getMainViewModel().showInterstitial();
                    }
                } else {
                    likeFragment.getSharedPref().setAutoPlay(!isAutoPlay);
                    likeFragment.updateToggleIcon(!isAutoPlay);
                }
                // Logging comes after the toggle is stored, so an unset analyticUtil throws only
                // after prefs have changed.
                AnalyticsUtil analyticsUtil = likeFragment.analyticUtil;
                if (analyticsUtil != null) {
                    analyticsUtil.logEvent("LIKE_FRAG_AUTOPLAY");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
            }
            case 11: {
                LinkActivity linkActivity = (LinkActivity) target;
                int defaultIndex = LinkActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(linkActivity, "this$0");
                AnalyticsUtil analyticUtil = linkActivity.getAnalyticUtil();
                analyticUtil.logEvent("Link_Open_YT");
                // Builds the channel's videos page URL from the id saved under
                // "_save_channel_id_". The chooser reports the picked video to a
                // LinkVideoSelectListener bound to this activity.
                StringBuilder builder = new StringBuilder("https://m.youtube.com/channel/");
                builder.append(linkActivity.getSharedPref().prefs.getString("_save_channel_id_", null));
                builder.append("/videos");
                String sb = builder.toString();
                try {
                    ChooseVideoDialog chooseVideoDialog = new ChooseVideoDialog(sb);
                    chooseVideoDialog.listener = new LinkVideoSelectListener(linkActivity);
                    chooseVideoDialog.show(linkActivity.getSupportFragmentManager(), "Select Video Dialog");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 12: {
                MainActivity mainActivity = (MainActivity) target;
                int noFlag = MainActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                AnalyticsUtil analyticUtil = mainActivity.getAnalyticUtil();
                analyticUtil.logEvent("Main_Toolbar_Coins");

                MainActivityBinding mainActivityBinding = mainActivity.binding;
                if (mainActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Passes the coin count as the toolbar text shows it, not as a parsed number.
                String charSequence = ((AppCompatTextView) mainActivityBinding.includeToolbar.coinsText).getText().toString();
                NavigationExtKt.openPurchase(mainActivity, charSequence);
                return;
            }
            case 13: {
                PurchaseActivity purchaseActivity = (PurchaseActivity) target;
                int initialValue = PurchaseActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(purchaseActivity, "this$0");
                SharedPrefs sharedPrefs = purchaseActivity.sharedPref;
                if (sharedPrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                    throw null;
                }
                // With no stored offer, offerJson is null and Gson returns null for null input,
                // which leads to the snackbar in the else branch.
                String offerJson = sharedPrefs.prefs.getString("_instant_offer_", null);
                Gson gson = purchaseActivity.helper;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                    throw null;
                }
                ProductDto productDto = gson.fromJson(offerJson, ProductDto.class);
                if (productDto != null) {
                    try {
                        Iterable list = MyApplication.inAppProducts;
                        ArrayList arrayList = new ArrayList();
                        for (Object obj : list) {
                            // The stored offer is usable only when some entry in
                            // MyApplication.inAppProducts has its productId.
                            // Only the first match is used.
                            if (Intrinsics.areEqual(((ProductDetails) obj).getProductId(), productDto.getProductId())) {
                                arrayList.add(obj);
                            }
                        }
                        // An offer with no matching product shows the same snackbar as a missing
                        // offer.
                        if (arrayList.isEmpty()) {
                            TabsBinding tabsBinding = purchaseActivity.binding;
                            if (tabsBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ConstraintLayout root = tabsBinding.rootLayout;
                            Intrinsics.checkNotNullExpressionValue(root, "rootLayout");
                            String message = purchaseActivity.getString(R.string.msg_no_instant_offer);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            NavigationExtKt.showSnackbar(root, message);
                        } else {
                            // The dialog is shown inside its own try, so a failure to show it is
                            // printed and the pair below is still posted.
                            try {
                                ExclusiveOfferDialog exclusiveOfferDialog = new ExclusiveOfferDialog();
                                exclusiveOfferDialog.selectCallback = new SpecialOfferListener(purchaseActivity);
                                exclusiveOfferDialog.show(purchaseActivity.getSupportFragmentManager(), "TAG_SPECIAL_OFFER");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            PurchaseViewModel viewModel = purchaseActivity.getViewModel();
                            ProductDetails offerResult = (ProductDetails) arrayList.get(0);
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(offerResult, "productDetails");
                            // The view model receives the stored offer paired with the first
                            // matching product.
                            viewModel.mutablePurchase.setValue(new Pair<>(productDto, offerResult));
                        }
                    } catch (Exception e) {
                        // Any other exception while matching or posting is printed; no snackbar
                        // appears in that case.
                        e.printStackTrace();
                    }
                } else {
                    TabsBinding tabsBinding = purchaseActivity.binding;
                    if (tabsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout root = tabsBinding.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(root, "rootLayout");
                    String message = purchaseActivity.getString(R.string.msg_no_instant_offer);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    NavigationExtKt.showSnackbar(root, message);
                }
                return;
            }
            case 14: {
                SubscribeFragment subscribeFragment = (SubscribeFragment) target;
                int defaultIndex = SubscribeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(subscribeFragment, "this$0");
                AnalyticsUtil analyticUtil = subscribeFragment.analyticUtil;
                if (analyticUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                    throw null;
                }
                analyticUtil.logEvent("Subs_Frag_Subscribe_Btn");

                Context context = subscribeFragment.requireContext();
                Gson gson = subscribeFragment.gson;
                if (gson == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                    throw null;
                }
                // The campaign is serialized to JSON and handed to the browser helper together
                // with the coin count as a string.
                String json = gson.toJson(subscribeFragment.campaign);
                Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                Resource resource = (Resource) subscribeFragment.getMainViewModel().userData.getValue();
                UserData userData = (UserData) resource.data;

                // Missing user data gives "0"; coins of 150 give "150".
                String string = userData == null ? null : Long.valueOf(userData.getCoins()).toString();
                if (string == null) {
                    string = "0";
                }
                NavigationExtKt.openBrowser(context, json, string);
                return;
            }
            case 15:
            {
                SupportDetailsActivity supportDetailsActivity = (SupportDetailsActivity) target;
                int initialIndex = SupportDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(supportDetailsActivity, "this$0");
                // Runs the same path as a system back press.
                supportDetailsActivity.onBackPressed();
                return;
            }
            case 16: {
                WalletActivity walletActivity = (WalletActivity) target;
                int defaultMode = WalletActivity.defaultMode;
                Intrinsics.checkNotNullParameter(walletActivity, "this$0");
                PremiumDialogFragment premiumDialogFragment = new PremiumDialogFragment();
                // The result listener receives both the activity and this dialog instance.
                premiumDialogFragment.callback = new PurchaseResultListener(walletActivity, premiumDialogFragment);
                premiumDialogFragment.show(walletActivity.getSupportFragmentManager(), "Dialog Premium");
                return;
            }
            default: {
                ScreenOverlayService screenOverlayService = (ScreenOverlayService) target;
                int HIDE_VIEW = ScreenOverlayService.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(screenOverlayService, "this$0");
                // Works like the LikeFragment toggle, but the new state is also kept in the
                // service's autoPlayOn field, and no interstitial is requested.
                boolean wasAutoPlay = screenOverlayService.getSharedPref().isAutoPlay();
                if (screenOverlayService.getSharedPref().getAutoPlayCount() <= 0) {
                    screenOverlayService.getSharedPref().setAutoPlay(false);
                    screenOverlayService.autoPlayOn = false;
                    screenOverlayService.updateToggleIcon();
                } else {
                    screenOverlayService.autoPlayOn = !wasAutoPlay;
                    // Prefs get the value just stored in the field, so the two stay in step.
                    screenOverlayService.getSharedPref().setAutoPlay(screenOverlayService.autoPlayOn);
                    screenOverlayService.updateToggleIcon();
                }
                // This branch logs through the playbackHelper field. The event comes after the
                // toggle, so an unset field throws only after the state has changed.
                AnalyticsUtil analyticsUtil = screenOverlayService.playbackHelper;
                if (analyticsUtil == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playbackHelper");
                    throw null;
                }
                analyticsUtil.logEvent("Screen_Overlay_Autoplay");
                return;
            }
        }
    }

    /**
     * Arguments come target first, then the id.
     */
    public ActionClickListener(ComponentCallbacks target,int actionId) {
        this.actionId=actionId;
        this.target=target;
    }
}
