/*
 * One View.OnClickListener that serves many screens, picked by an integer. Each instance pairs a
 * clickType with a target object. onClick casts the target to the screen type for that case and
 * runs that screen's action: dismiss a dialog, toggle a preference, open a link or share sheet,
 * track an analytics event, or start a request. Cases 4 and 11 debounce through the static
 * ClickGuard.lastClickTime, so they share one timer. A target whose type does not match its
 * clickType fails with ClassCastException at the first cast.
 */
package app.auth;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.banner.Resource;
import app.banner2.BannerFragment;
import app.binding.ActivitySupportDetailsBinding;
import app.binding.DialogReferBonusBinding;
import app.boost.ViewModelUtils;
import app.boost2.BoostPackDialog;
import app.comment.CommentFragment;
import app.comment.LikeFragment;
import app.dialog.DailyBonusDialog;
import app.dialog.InviteDialogFragment;
import app.dialog.ListenerDialog;
import app.dialog.PickerDialog2;
import app.dialog.PremiumPackDialog;
import app.domain.support.CreateConversationContinuation;
import app.domain.support.CreateConversationUseCase;
import app.bribetix.BribeTixFragment;
import app.image.NavigationExtKt;
import app.locale.LocaleHelper;
import app.prefs.SharedPrefs;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import app.support2.CreateConversationCoroutine;

import com.google.gson.Gson;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.UserData;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.browser.BrowserActivity;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment;
import com.ixmedor.sub.presentation.support.SupportActivity;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;
import com.ixmedor.sub.presentation.support_details.SupportDetailsViewModel;
import com.ixmedor.sub.presentation.view.ViewFragment;


import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.ViewModelKt;
import app.binding.FragmentCommentBinding;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the switch branch, from 0 to 15. Any other value falls to the BannerFragment branch.
     */
    public final int clickType;

    /**
     * Must be an instance of the class that the chosen case casts it to.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // flag starts true, and some cases clear it to choose their other branch. tooSoon is set
        // only by the debounce check.
        boolean flag = true;
        boolean tooSoon = false;
        switch (this.clickType) {
            case 0:
                AuthActivity this$0 = (AuthActivity) this.target;
                int authState = AuthActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SharedPrefs sharedPref = this$0.getSharedPref();
                // Records that the intro has been opened before the splash is hidden and the
                // account check starts.
                ViewModelUtils.putBooleanPref(sharedPref.preferences, "_is_intro_open", true);
                AuthBinding authBinding = this$0.binding;
                // A null binding means the lateinit property was never set, so the code below
                // throws UninitializedPropertyAccessException instead of returning.
                if (authBinding != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) ((DialogReferBonusBinding) authBinding.splash).splashScreen;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "splashScreen");
                    // 4 is View.INVISIBLE, so the splash stays in the layout, keeping its space,
                    // while it is not drawn.
                    constraintLayout.setVisibility(4);
                    // The saved locale index is applied first, defaulting to 1 when absent, so
                    // checkSignedInAccount runs with the chosen language.
                    LocaleHelper.applyLanguage(this$0, this$0.getSharedPref().preferences.getInt("_current_locale", 1));
                    this$0.checkSignedInAccount();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                BrowserActivity this$02 = (BrowserActivity) this.target;
                int browserState = BrowserActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                boolean isToggled = this$02.getSharedPref().isToggled();
                // A state value of 0 or less forces the toggle off. A positive value lets it flip.
                // For example, state 0 gives false whatever the current value, while state 3 with
                // toggled true gives false and with toggled false gives true.
                if (this$02.getSharedPref().getStateValue() > 0) {
                    flag = false;
                }
                if (flag) {
                    SharedPrefs sharedPref2 = this$02.getSharedPref();
                    sharedPref2.setToggled(false);
                    this$02.updateToggleIcon(false);
                    return;
                } else if (!flag) {
                    SharedPrefs sharedPref3 = this$02.getSharedPref();
                    sharedPref3.setToggled(!isToggled);
                    this$02.updateToggleIcon(!isToggled);
                    return;
                } else {
                    return;
                }
            case 2:
                PickerDialog2 this$03 = (PickerDialog2) this.target;
                int pickerPosition = PickerDialog2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ListenerDialog.ActionListener actionListener = this$03.actionListener;
                if (actionListener != null) {
                    int position = this$03.position;
                    // A null entry in items is reported to the listener as "0".
                    String str = this$03.items[position];
                    if (str == null) {
                        str = "0";
                    }
                    actionListener.onItemPicked(position, str);
                }
                // The dialog closes even when no listener is set.
                this$03.dismiss();
                return;
            case 3:
                DialogFragment this$04 = (DailyBonusDialog) this.target;
                int bonusDefault = DailyBonusDialog.DEFAULT_BONUS;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.dismiss();
                return;
            case 4:
                InviteDialogFragment this$05 = (InviteDialogFragment) this.target;
                int inviteDefault = InviteDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Ignore clicks that come less than a second after the last accepted one
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    // lastClickTime is static and shared with case 11. A rejected click leaves it
                    // unchanged. Example: with the last accepted click at 5000 ms, a click at 5600
                    // ms (difference 600) is ignored, and one at 6000 ms is accepted and becomes
                    // the new mark.
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                }
                if (!tooSoon) {
                    // An empty shareMessage keeps flag true, so the user sees a toast and the
                    // dialog closes without trying to share.
                    if (this$05.shareMessage.length() != 0) {
                        flag = false;
                    }
                    if (flag) {
                        NavigationExtKt.showToast(this$05.requireContext(), "Can't find refer link.");
                        this$05.dismiss();
                        return;
                    }
                    Context context = this$05.requireContext();
                    String inviteLink = this$05.shareMessage;
                    Intrinsics.checkNotNullParameter(inviteLink, "inviteLink");
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", inviteLink);
                        intent.setType("text/plain");
                        // The share is limited to one fixed app package. When that app is missing,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into a toast.
                        intent.setPackage("com.facebook.orca");
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        String string = context.getString(R.string.msg_app_not_found);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        NavigationExtKt.showToast(context, string);
                        e.printStackTrace();
                    }
                    // Reached after either a successful share or a caught failure, so the dialog
                    // always closes once a share is attempted.
                    this$05.dismiss();
                    return;
                }
                return;
            case 5:
                DialogFragment this$06 = (PremiumPackDialog) this.target;
                int premiumInitial = PremiumPackDialog.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                this$06.dismiss();
                return;
            case 6:
                BoostPackDialog this$07 = (BoostPackDialog) this.target;
                int boostIndex = BoostPackDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                com.android.billingclient.api.ProductDetails productDetails = this$07.productDetails;
                ListenerDialog.ResultCallback resultCallback = this$07.resultCallback;
                // The dialog is not dismissed here. The callback receives the stored
                // productDetails, and with no callback the click does nothing.
                if (resultCallback != null) {
                    resultCallback.onResult(productDetails);
                    return;
                }
                return;
            case 7:
                BribeTixFragment this$08 = (BribeTixFragment) this.target;
                int bribeTixState = BribeTixFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                FragmentActivity activity = this$08.requireActivity();
                String string2 = this$08.getDefaultSharedPref().getString("WEB_SITE_LINK");
                // A missing WEB_SITE_LINK is passed on as an empty string, so openUrl always gets
                // a non-null argument.
                NavigationExtKt.openUrl(activity, string2 == null ? "" : string2);
                return;
            case 8:
                CommentFragment this$09 = (CommentFragment) this.target;
                int commentIndex = CommentFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                AnalyticsUtil analyticsUtil = this$09.analyticUtil;
                // Both analyticUtil and gson are lateinit. The event is tracked before gson is
                // checked, so an unset gson throws after the event has already been sent.
                if (analyticsUtil != null) {
                    analyticsUtil.trackEvent("Like_Frag_Like_Btn");
                    Context context2 = this$09.requireContext();
                    Gson gson = this$09.gson;
                    if (gson != null) {
                        String json = gson.toJson(this$09.campaignData);
                        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
                        // Reads the current snapshot of userDataState. Coins fall back to "0" when
                        // there is no user data yet, so the browser always receives a count.
                        UserData userData = (UserData) ((Resource) this$09.getMainViewModel().userDataState.getValue()).data;
                        String coins = "0";
                        if (userData != null) {
                            String coinsText = Long.valueOf(userData.getCoins()).toString();
                            if (coinsText != null) {
                                coins = coinsText;
                            }
                        }
                        NavigationExtKt.openBrowser(context2, json, coins);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("gson");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            case 9:
                LikeFragment this$010 = (LikeFragment) this.target;
                int likeUnset = LikeFragment.UNSET;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                AnalyticsUtil analyticsUtil2 = this$010.analyticUtil;
                if (analyticsUtil2 != null) {
                    analyticsUtil2.trackEvent("Like_Frag_Refresh");
                    // The refresh event is logged before the campaign reload starts.
                    this$010.getLikeViewModel().loadCampaign();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            case 10:
                LinkActivity this$011 = (LinkActivity) this.target;
                int linkIndex = LinkActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                this$011.onBackPressed();
                return;
            case 11:
                MainActivity this$012 = (MainActivity) this.target;
                int mainFlag = MainActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // Ignore clicks that come less than a second after the last accepted one
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                }
                if (!tooSoon) {
                    this$012.getAnalyticUtil().trackEvent("Main_Premium_Service_Button");
                    // Reached only when the shared debounce allows the click, so the purchase flow
                    // cannot be launched twice within a second.
                    this$012.launchSubscriptionPurchase(null);
                    return;
                }
                return;
            case 12:
                SubscribeFragment this$013 = (SubscribeFragment) this.target;
                int subscribeIndex = SubscribeFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                boolean isToggled2 = this$013.getSharedPref().isToggled();
                // Uses the same state rule as case 1. In addition, a forced switch-off reloads the
                // main view model when the preference flag is not set.
                if (this$013.getSharedPref().getStateValue() > 0) {
                    flag = false;
                }
                if (flag) {
                    SharedPrefs sharedPref4 = this$013.getSharedPref();
                    sharedPref4.setToggled(false);
                    this$013.updateToggleIcon(false);
                    if (!this$013.getSharedPref().isFlagSet()) {
                        this$013.getMainViewModel().reload();
                    }
                } else if (!flag) {
                    SharedPrefs sharedPref5 = this$013.getSharedPref();
                    sharedPref5.setToggled(!isToggled2);
                    this$013.updateToggleIcon(!isToggled2);
                }
                // The event is sent after either toggle branch. An unset analyticUtil throws only
                // after the preference has already changed.
                AnalyticsUtil analyticsUtil3 = this$013.analyticUtil;
                if (analyticsUtil3 != null) {
                    analyticsUtil3.trackEvent("SUBSCRIBE_FRAG_AUTOPLAY");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analyticUtil");
                throw null;
            case 13:
                SupportActivity this$014 = (SupportActivity) this.target;
                int supportCount = SupportActivity.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                this$014.onBackPressed();
                return;
            case 14:
                SupportDetailsActivity this$015 = (SupportDetailsActivity) this.target;
                int supportDetailsIndex = SupportDetailsActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                ActivitySupportDetailsBinding fragmentCommentBinding = this$015.binding;
                if (fragmentCommentBinding != null) {
                    String msg = ((EditText) fragmentCommentBinding.messageInput).getText().toString();
                    // An empty message keeps flag false, so the user gets a toast and no request
                    // is sent.
                    if (msg.length() <= 0) {
                        flag = false;
                    }
                    if (flag) {
                        SupportDetailsViewModel viewModel = this$015.getViewModel();
                        int ticketId = this$015.currentTicketId;
                        viewModel.getClass();
                        CreateConversationUseCase useCase = viewModel.createConversationUseCase;
                        useCase.getClass();
                        // The flow is cold, so nothing runs until launchIn collects it. Collection
                        // runs in viewModelScope, so it is cancelled with the view model. Each
                        // emitted value passes through CreateConversationCoroutine.
                        CreateConversationContinuation block = new CreateConversationContinuation(useCase, ticketId, msg, null);
                        Flow flow = FlowKt.flow(block);
                        CreateConversationCoroutine action = new CreateConversationCoroutine(viewModel, null);
                        FlowKt.launchIn(FlowKt.onEach(flow, action), ViewModelKt.getViewModelScope(viewModel));
                        ActivitySupportDetailsBinding fragmentCommentBinding2 = this$015.binding;
                        if (fragmentCommentBinding2 != null) {
                            ((EditText) fragmentCommentBinding2.messageInput).setText("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        NavigationExtKt.showToast(this$015, "Message can't be empty. Please type your message and press send button.");
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 15:
                ViewFragment this$016 = (ViewFragment) this.target;
                int viewFlag = ViewFragment.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                Dialog dialog = this$016.mLoadingDialog;
                if (dialog != null) {
                    // The loading dialog is shown before the interstitial load starts, so it
                    // covers the wait.
                    dialog.show();
                    this$016.getInterstitialAd().load();
                    this$016.getAnalytics().trackEvent("View_Frag_Action_Multiplayer");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                throw null;
            // Catches every clickType outside 0 to 15, which must carry a BannerFragment target.
            default:
                BannerFragment this$017 = (BannerFragment) this.target;
                int bannerFlag = BannerFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                FragmentActivity activity2 = this$017.requireActivity();
                SharedPrefs sharedPrefs = this$017.sharedPref;
                if (sharedPrefs != null) {
                    // An unset sharedPref throws. A missing link opens an empty URL string, just
                    // as in case 7.
                    String string3 = sharedPrefs.getString("WEB_SITE_LINK");
                    NavigationExtKt.openUrl(activity2, string3 == null ? "" : string3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
                throw null;
        }
    }

    public ClickHandler(int clickType, Object target) {
        this.clickType = clickType;
        this.target = target;
    }
}
