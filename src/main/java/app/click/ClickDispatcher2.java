/*
 * Routes taps from many screens through one listener class: each instance pairs a case number with
 * the object it acts on, and onClick casts target to the type that case expects before calling
 * into it. Cases either close or go back, open another screen or dialog, hand data to a callback,
 * or change stored settings and log an analytics event. Several cases read lateinit properties of
 * the target and throw when one is unset, so a listener should be attached only after its target
 * has set them up. ClickGuard.lastClickTime is the only state that cases share.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CampaignData;
import com.ixmedor.sub.domain.entities.PremiumProductData;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.boost.BoostFragment;
import com.ixmedor.sub.presentation.browser.BrowserActivity;
import com.ixmedor.sub.presentation.browser.BrowserWebViewClient;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.get_sub.ui.faq.FaqActivity;
import com.ixmedor.sub.presentation.link.LinkActivity;
import com.ixmedor.sub.presentation.link.LinkViewModel;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.subscribe.SubscribeFragment;
import com.ixmedor.sub.presentation.support.SupportActivity;
import com.ixmedor.sub.presentation.wallet.WalletActivity;

import app.binding.BrowserBinding;
import app.binding.SearchBinding;
import app.boost2.BoostPackDialog;
import app.comment.CommentFragment;
import app.comment.LikeFragment;
import app.dialog.InviteDialogFragment;
import app.dialog.ListenerDialog;
import app.dialog.PickerDialog;
import app.dialog.PickerDialog2;
import app.dialog.ScreenshotDialog;
import eventloop.LinkTypeResolver;
import flow.LinkVideoSelectListener;
import app.bribetix.BribeTixFragment;
import app.image.NavigationExtKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.text.StringsKt;
import app.prefs.SharedPrefs;
import app.premium.PremiumDialogFragment;
import app.pricing.AnalyticsUtil;
import app.pricing.ClickGuard;
import app.pricing.PurchaseParamsFactory;
import selectvideo.ChooseVideoDialog;
import app.support.CreateTicketDialog;
import app.wallet.PlanSelectionListener;

import java.util.List;

/**
 * Shared click listener for many screens: caseId picks the branch, and target must be the type
 * cast in that branch or the cast throws ClassCastException. Any caseId outside 0 to 19 falls
 * through to the wallet branch.
 */
public final class ClickDispatcher2 implements View.OnClickListener {

    /**
     * Fixed at construction, so one instance always runs the same branch for every tap.
     */
    public final int caseId;
    /**
     * Held strongly, so the screen or dialog stays reachable for as long as a view keeps this
     * listener.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (caseId) {

            case 0: {
                RatingDialogFragment fragment = (RatingDialogFragment) target;
                // A selectedRating of zero means nothing was picked yet, so the tap does nothing.
                if (fragment.selectedRating != 0) {
                    // decorView stays null when there is no dialog or the dialog has no window.
                    View decorView = null;
                    // getDialog() returns null before the dialog is created and after it is
                    // destroyed, which is why each step below is checked before reaching the decor
                    // view.
                    Dialog dialog = fragment.getDialog();
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            decorView = window.getDecorView();
                        }
                    }
                    // shrink and fade the dialog out before it is closed
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(decorView,
                            PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F),
                            PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F),
                            PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F));
                    // The listener is attached before start() so it receives the end of the 150 ms
                    // animation.
                    animator.addListener(new RatingDismissListener(fragment));
                    animator.setDuration(150L);
                    animator.start();
                }
                break;
            }
            case 1: {
                AuthActivity activity = (AuthActivity) target;
                try {
                    // Every failure in this block is caught and only printed, including the
                    // unset-launcher exception below.
                    activity.showLoading();
                    // Requests the email as well as an ID token and a server auth code for the
                    // given client id, so the sign-in result carries credentials beyond the basic
                    // profile.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .build();
                    // getSignInIntent only builds the intent. The account picker appears once the
                    // launcher starts it, and the result comes back through the callback
                    // registered with signInLauncher.
                    Intent intent = GoogleSignIn.getClient(activity, gso).getSignInIntent();
                    ActivityResultLauncher<Intent> signInLauncher = activity.signInLauncher;
                    // Reading an unset lateinit property throws
                    // UninitializedPropertyAccessException instead of passing null on; the same
                    // rule applies to every such check in this class.
                    if (signInLauncher == null) {
                        throw new UninitializedPropertyAccessException("lateinit property signInLauncher has not been initialized");
                    }
                    signInLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                BoostFragment h = (BoostFragment) target;
                // requireActivity() throws IllegalStateException if the fragment is not attached,
                // and that check runs before the prefs are read.
                FragmentActivity a0 = h.requireActivity();
                SharedPrefs sharedPref = h.sharedPref;
                if (sharedPref == null) {
                    throw new UninitializedPropertyAccessException("lateinit property sharedPref has not been initialized");
                }
                String str = "WEB_SITE_LINK";

                // A missing WEB_SITE_LINK value is passed on as an empty string rather than null.
                String url = sharedPref.getString(str);
                NavigationExtKt.openUrl(a0, url != null ? url : "");
                break;
            }
            case 3: {
                BrowserActivity activity = (BrowserActivity) target;
                // The loading dialog is read and shown before the binding and client are checked,
                // so if one of those is unset the tap throws with the dialog already visible.
                Dialog x0 = activity.mLoadingDialog;
                if (x0 == null) {
                    throw new UninitializedPropertyAccessException("lateinit property mLoadingDialog has not been initialized");
                }
                // The loading dialog is shown on every tap, before either branch runs.
                x0.show();
                BrowserBinding y0 = activity.binding;
                if (y0 == null) {
                    throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                }
                // With no back history, the campaign type is re-checked. With history, the
                // campaign video page is loaded again instead of navigating back.
                if (!y0.webView.canGoBack()) {

                    BrowserWebViewClient u1 = activity.browserViewClient;
                    if (u1 == null) {
                        throw new UninitializedPropertyAccessException("lateinit property browserViewClient has not been initialized");
                    }
                    CampaignData O0 = activity.mCampaignData;
                    if (O0 == null) {
                        throw new UninitializedPropertyAccessException("lateinit property mCampaignData has not been initialized");
                    }
                    u1.checkActionState2(O0.getType());
                } else {
                    BrowserWebViewClient u1 = activity.browserViewClient;
                    if (u1 == null) {
                        throw new UninitializedPropertyAccessException("lateinit property browserViewClient has not been initialized");
                    }
                    CampaignData O0 = activity.mCampaignData;
                    if (O0 == null) {
                        throw new UninitializedPropertyAccessException("lateinit property mCampaignData has not been initialized");
                    }
                    String videoId = O0.getVideoUid();
                    // The page is loaded through the web view held by the client, not through the
                    // binding's webView that was used for the history check above.
                    u1.webView.loadUrl("https://m.youtube.com/watch?app=m&v=" + videoId);
                }
                break;
            }
            case 4: {
                DetailsActivity activity = (DetailsActivity) target;
                // onBackPressed() goes through the activity's back handling, so any override or
                // registered back callback runs just as it would for the system back key.
                activity.onBackPressed();
                break;
            }
            case 5: {
                PickerDialog2 dialog = (PickerDialog2) target;
                // DialogFragment.dismiss() commits a fragment transaction, and called after the
                // host's state is saved, it throws IllegalStateException.
                dialog.dismiss();
                break;
            }
            case 6: {
                InviteDialogFragment fragment = (InviteDialogFragment) target;
                // ignore repeated taps within one second
                boolean tooSoon;
                // ClickGuard.lastClickTime is static and shared with the free coin invite, so a
                // tap within 1000 ms of the last accepted tap on either screen is ignored. The
                // time is updated only when a tap is accepted. For example, taps at 0, 600 and
                // 1200 ms: the 600 tap is ignored, and the 1200 tap is accepted because 1200 - 0
                // >= 1000.
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    // An empty shareMessage shows a toast instead of sharing, and both paths then
                    // call dismiss().
                    if (!(fragment.shareMessage.length() != 0)) {
                        NavigationExtKt.showToast(fragment.requireContext(), "Can't find refer link.");
                        fragment.dismiss();
                    } else {
                        NavigationExtKt.shareInvite(fragment.requireContext(), fragment.shareMessage);
                        fragment.dismiss();
                    }
                }


                break;
            }
            case 7: {
                ScreenshotDialog dialog = (ScreenshotDialog) target;
                // This only closes the dialog, and nothing is reported back to whoever showed it.
                dialog.dismiss();

                break;
            }
            case 8: {
                PickerDialog dialog = (PickerDialog) target;
                dialog.dismiss();
                break;
            }
            case 9: {
                BoostPackDialog dialog = (BoostPackDialog) target;
                // productDetails is forwarded even when null. With no callback set, the tap does
                // nothing.
                com.android.billingclient.api.ProductDetails result = dialog.productDetails;
                ListenerDialog.ResultCallback callback = dialog.resultCallback;
                if (callback != null) {
                    // Whatever the callback does with the details happens before this returns.
                    // This branch never dismisses the dialog itself.
                    callback.onResult(result);
                }
                break;
            }
            case 10: {
                ChooseVideoDialog dialog = (ChooseVideoDialog) target;
                dialog.dismiss();
                break;
            }
            case 11: {
                PremiumDialogFragment fragment = (PremiumDialogFragment) target;
                PremiumProductData data = fragment.selectedProduct;
                // Plans are reported only when a product is selected, it has details, and a
                // callback is set.
                if (data != null) {
                    com.android.billingclient.api.ProductDetails h = data.getProductDetails();
                    if (h != null) {
                        // The list built from the product details is handed to onPlansLoaded
                        // unchanged, and the fragment is not dismissed here.
                        List plans = PurchaseParamsFactory.create(h);
                        PremiumDialogFragment.Callback listener = fragment.callback;
                        if (listener != null) {
                            listener.onPlansLoaded(plans);
                        }
                    }
                }
                break;
            }
            case 12: {
                FaqActivity activity = (FaqActivity) target;
                activity.onBackPressed();
                break;
            }
            case 13: {
                BribeTixFragment fragment = (BribeTixFragment) target;
                // Unlike the invite dialog branch, this one throws if analytics was never
                // injected, before the tap is checked.
                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil == null) {
                    throw new UninitializedPropertyAccessException("lateinit property analyticUtil has not been initialized");
                }
                // The event is tracked before the one-second check, so ignored repeat taps are
                // still counted.
                analyticsUtil.trackEvent("Free_Coin_Invite_Friend");
                // ignore repeated taps within one second
                boolean tooSoon;
                if (SystemClock.elapsedRealtime() - ClickGuard.lastClickTime < 1000L) {
                    tooSoon = true;
                } else {
                    ClickGuard.lastClickTime = SystemClock.elapsedRealtime();
                    tooSoon = false;
                }
                if (!tooSoon) {
                    // A null or empty _key_refer_link shows a toast. Otherwise the stored link is
                    // read again and shared.
                    String link = fragment.getDefaultSharedPref().prefs.getString("_key_refer_link", null);
                    if (link == null || link.length() == 0) {
                        NavigationExtKt.showToast(fragment.requireContext(), "Can't find refer link.");

                    } else {
                        NavigationExtKt.shareInvite(fragment.requireContext(), fragment.getDefaultSharedPref().prefs.getString("_key_refer_link", null));
                    }
                }


                break;
            }
            case 14: {
                CommentFragment fragment = (CommentFragment) target;
                // Both values are read once before anything changes, so the toggle flips the state
                // as it stood when the tap began.
                boolean is_autoplay = fragment.getSharedPref().isEnabled();
                int point = fragment.getSharedPref().getRemaining();
                // is_boost_page always equals is_point_empty, so only the remaining count decides.
                // Above zero toggles autoplay, and zero or below forces it off. For example,
                // remaining 3 with autoplay on turns it off. Remaining 0 keeps it off and calls
                // loadNext() for non-premium users.
                int is_point_empty = point <= 0 ? 1 : 0;
                int is_boost_page = is_point_empty == 1 ? 1 : 0;
                switch (is_boost_page) {
                    case 0:
                        // The stored flag and the icon are updated from the same value, so the
                        // icon matches what was saved.
                        fragment.getSharedPref().setEnabled(!is_autoplay);
                        fragment.updateToggleIcon(!is_autoplay);
                        break;
                    case 1:

                        fragment.getSharedPref().setEnabled(false);
                        fragment.updateToggleIcon(false);
                        if (!fragment.getSharedPref().isPremium()) {
                            fragment.getMainViewModel().loadNext();
                        }

                        break;
                }

                // Tracked after the toggle on both paths.
                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil == null) {
                    throw new UninitializedPropertyAccessException("lateinit property analyticUtil has not been initialized");
                }
                String str2 = "SUBSCRIBE_FRAG_AUTOPLAY";
                analyticsUtil.trackEvent(str2);


                break;
            }
            case 15: {
                LikeFragment fragment = (LikeFragment) target;
                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil == null) {
                    throw new UninitializedPropertyAccessException("lateinit property analyticUtil has not been initialized");
                }
                analyticsUtil.trackEvent("Like_Frag_Next");
                // The next item is requested before the counter check, so it advances even on taps
                // where loadNext() also runs.
                fragment.getLikeViewModel().nextItem();
                // The "view" counter starts at 1 when unset. loadNext() runs when the counter is a
                // multiple of SEE_NEXT_BUTTON_CLICK_COUNT and the user is not premium. With the
                // default "10", counts 10, 20 and 30 trigger it. A non-numeric stored value throws
                // NumberFormatException, and "0" throws ArithmeticException on the modulo.
                int point = fragment.getSharedPref().prefs.getInt("view", 1);
                String loops = fragment.getSharedPref().getString("SEE_NEXT_BUTTON_CLICK_COUNT");
                loops = loops == null ? "10" : loops;
                int loopCount = Integer.parseInt(loops);
                boolean is_premium = fragment.getSharedPref().isPremium();
                boolean is_ads_request = (point % loopCount) == 0 && !is_premium;
                if (is_ads_request) {
                    fragment.getMainViewModel().loadNext();
                }
                // The value comes first and the key second in this putInt call. The counter is
                // saved only after the check, so the check sees the count before this tap.
                fragment.getSharedPref().putInt(point + 1, "view");

                break;
            }
            case 16: {
                LinkActivity activity = (LinkActivity) target;
                // Tracked before the input is read, so invalid links are counted as well.
                activity.getAnalyticUtil().trackEvent("Link_Url_Add");
                SearchBinding binding = activity.binding;
                if (binding == null) {
                    throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                }
                // pendingLink keeps the raw input text, and every branch below reads it back from
                // there.
                activity.pendingLink = binding.inputSearch.getText().toString();

                // Branches on the ordinal, so the enum that resolve returns must keep its
                // constants in the order channel, video, invalid. Any extra constant would match
                // no case, and the tap would do nothing after tracking.
                String inputUrl = activity.pendingLink;
                // 0: channel link, 1: video link, 2: invalid link
                switch (LinkTypeResolver.resolve(inputUrl).ordinal()) {
                    case 0:
                        String userName = StringsKt.substringBefore(activity.pendingLink.trim(), '?', activity.pendingLink.trim());
                        String modPattern = "https://m.youtube.com/@" + userName + "/videos";

                        ChooseVideoDialog dialog = null;
                        // Any exception while building or showing the chooser is printed, and the
                        // tap ends with no message to the user.
                        try {
                            dialog = new ChooseVideoDialog(modPattern);
                            // The listener is set before show(), so it is already in place when
                            // the dialog can first report a choice.
                            dialog.listener = new LinkVideoSelectListener(activity);
                            dialog.show(activity.getSupportFragmentManager(), "Select Video Dialog");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        LinkViewModel linkViewModel = activity.getViewModel();
                        // Video links are submitted directly, with null as the second argument.
                        LinkViewModel.submitLink(linkViewModel, activity.pendingLink, null, 2);
                        break;
                    case 2:
                        // The two string resources are joined with a single space into one
                        // snackbar message.
                        activity.showSnackbar(activity.getString(R.string.msg_invalid_link) + " " + activity.getString(R.string.get_link_text));
                        break;
                }
                break;
            }
            case 17: {
                MainActivity activity = (MainActivity) target;
                activity.getAnalyticUtil().trackEvent("Main_Create_Button");
                // Opens the link screen for every tap, with no guard against repeated taps.
                NavigationExtKt.openActivity(activity, LinkActivity.class);
                break;
            }
            case 18: {
                SubscribeFragment fragment = (SubscribeFragment) target;
                AnalyticsUtil analyticsUtil = fragment.analyticUtil;
                if (analyticsUtil == null) {
                    throw new UninitializedPropertyAccessException("lateinit property analyticUtil has not been initialized");
                }

                String str2 = "Subs_Frag_Refresh";
                analyticsUtil.trackEvent(str2);
                // The refresh runs after the event is tracked, and each tap triggers a new one.
                fragment.getSubscribeViewModel().refresh();


                break;
            }
            case 19: {
                SupportActivity activity = (SupportActivity) target;
                CreateTicketDialog dialog = new CreateTicketDialog();
                // The new dialog is stored on the activity before it is shown, replacing any
                // earlier reference.
                activity.createTicketDialog = dialog;
                // Nothing here checks for a dialog already shown under this tag, so each tap
                // creates and shows another one.
                dialog.show(activity.getSupportFragmentManager(), "Create Ticket Dialog");
                break;
            }
            default: {
                WalletActivity activity = (WalletActivity) target;
                String[] types = activity.sourceItems;
                // A null or empty sourceItems shows a message instead of opening the picker.
                if (types == null || types.length == 0) {
                    activity.showMessage(activity.getString(R.string.msg_empty_picker));
                } else {
                    PickerDialog2 dialog = new PickerDialog2();
                    // pendingCount becomes the picker's selected position, and pickerTag must
                    // already be set or this throws.
                    int position = activity.pendingCount;
                    String pickerTag = activity.selectedType;
                    if (pickerTag == null) {
                        throw new UninitializedPropertyAccessException("lateinit property pickerTag has not been initialized");
                    }
                    String[] items = activity.sourceItems;
                    // sourceItems is read again here, and a null falls back to an empty array, so
                    // the picker never receives null items.
                    String[] safeTypes = (items != null) ? items : new String[0];
                    dialog.position = position;
                    dialog.pickerTag = pickerTag;
                    dialog.items = safeTypes;

                    dialog.actionListener = new PlanSelectionListener(activity);
                    // The picker is shown under a fixed tag, which lets the fragment manager find
                    // it again with findFragmentByTag.
                    dialog.show(activity.getSupportFragmentManager(), "TAG_PICKER_DIALOG");
                }


                break;
            }
        }

    }

    public ClickDispatcher2(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
}
