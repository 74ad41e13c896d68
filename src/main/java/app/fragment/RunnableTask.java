/*
 * Bundles one of several deferred actions as a Runnable, chosen by the integer kind and working on
 * the two untyped arguments, which run() casts to the types that kind expects. Kind 0 logs a
 * fragment policy violation and rethrows it, kind 4 completes a Play services TaskCompletionSource
 * from a Callable, and kinds 5 and 6 pass YouTube player quality and rate changes to every
 * registered listener. Kind 7 triggers auto-scroll in CreateActivity, and every other kind is
 * handled as a navigation-drawer click in MainActivity. The caller must pair each kind with
 * matching argument types; a mismatch surfaces only as a ClassCastException when run() executes.
 */
package app.fragment;

import android.accounts.Account;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;

import androidx.lifecycle.ViewModelKt;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.MainActivityBinding;
import app.dialog.InviteDialogFragment;
import app.dialog.LanguageDialog;
import app.image.NavigationExtKt;
import app.image.SignOutRedirect;
import app.main.coroutines.LocalizationListener;
import app.main.coroutines.PauseVideoCoroutine;
import app.main.coroutines.PremiumCallback;
import app.premium.PremiumDialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.get_sub.ui.faq.FaqActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.support.SupportActivity;

import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RunnableTask implements Runnable {

    /**
     * Selects the branch in run(); values without a case of their own, such as 1, 2, 3 or 8, fall
     * into the navigation-menu branch.
     */
    public final int kind;
    /**
     * Depending on kind, holds the message string, the Callable, the player bridge callbacks, the
     * scroll flag or the clicked MenuItem.
     */
    public final Object first;
    /**
     * Depending on kind, holds the FragmentException, the completion source, the playback quality
     * or rate, the CreateActivity or the MainActivity.
     */
    public final Object second;

    /**
     * Stores the arguments as given without checking them against kind, so type errors appear only
     * later inside run().
     */
    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int id;
        // Each branch performs a single action and then returns, breaks or throws, so one call to
        // run() never does the work of two kinds.
        switch (kind) {
            case 0:
                String str = (String) (first);
                FragmentException fragmentException = (FragmentException) (second);
                // The violation is written to the log with its stack trace under the
                // FragmentStrictMode tag before the rethrow, so it is recorded whatever happens to
                // the thrown exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, fragmentException);
                throw fragmentException;
            case 4:
                Callable valueProvider = (Callable) first;
                TaskCompletionSource taskCallback = (TaskCompletionSource) second;
                // A throw from call() or from setResult() is passed to setException() of the
                // callback instead of escaping run().
                try {
                    // call() runs on whichever thread executes this Runnable, and its value
                    // completes the Task owned by the completion source.
                    taskCallback.setResult(valueProvider.call());
                } catch (Exception exception) {
                    taskCallback.setException(exception);
                }
                return;
            case 5:
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks owner = (YouTubePlayerBridge.YouTubePlayerBridgeCallbacks) first;
                PlayerConstants.PlaybackQuality playbackQuality = (PlayerConstants.PlaybackQuality) second;
                // Every listener receives the same quality value together with the player
                // instance, in the order getListeners() returns them.
                for (YouTubePlayerListener playerListener : owner.getListeners()) {
                    playerListener.onPlaybackQualityChange(owner.getInstance(), playbackQuality);
                }
                return;
            case 6:
                owner = (YouTubePlayerBridge.YouTubePlayerBridgeCallbacks) first;
                PlayerConstants.PlaybackRate playbackRate = (PlayerConstants.PlaybackRate) second;
                // Same fan-out as the quality case, but for a playback rate change.
                for (YouTubePlayerListener playerListener : owner.getListeners()) {
                    playerListener.onPlaybackRateChange(owner.getInstance(), playbackRate);
                }
                return;
            case 7:
                Ref.BooleanRef scrollState = (Ref.BooleanRef) first;
                CreateActivity activity = (CreateActivity) second;
                int i = CreateActivity.NO_FLAG;
                // Only scroll automatically when the user has not scrolled yet
                if (!scrollState.element) {
                    activity.autoScroll();
                }
                return;
            default:
                // Fallback branch: first must be the clicked MenuItem and second the MainActivity
                // hosting the drawer.
                MenuItem item = (MenuItem) first;
                MainActivity mainActivity = (MainActivity) second;
                int i2 = MainActivity.NO_FLAG;

                // Handle navigation view item clicks here.
                id = item.getItemId();
                // Each handled item logs an analytics event and then opens a screen, dialog or
                // external app; an id with no case here does nothing.
                switch (id) {
                    case R.id.buy_coin: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Buy_Coin");
                        String oldCoin = "";
                        MainActivityBinding binding = mainActivity.binding;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.includeToolbar.coinText;
                        // The coin count currently shown in the toolbar is passed on as text, for
                        // example "120", to the purchase screen.
                        oldCoin = appCompatTextView.getText().toString();
                        NavigationExtKt.openPurchaseScreen(mainActivity, oldCoin);

                        break;
                    }
                    case R.id.vip_account: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Buy_Coin");
                        MainViewModel model = mainActivity.getViewModel();
                        // The pause coroutine is launched in the view model scope without waiting
                        // for it, so the premium dialog below is shown while it runs.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new PauseVideoCoroutine(model, null));
                        PremiumDialogFragment dialogFragment = new PremiumDialogFragment();
                        dialogFragment.callback = new PremiumCallback(mainActivity, dialogFragment);
                        dialogFragment.show(mainActivity.getSupportFragmentManager(), "Dialog Premium");
                        break;
                    }
                    case R.id.invite: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Invite_Friends");
                        InviteDialogFragment inviteDialogFragment = new InviteDialogFragment();
                        inviteDialogFragment.show(mainActivity.getSupportFragmentManager(), "TAG_INVITE_DIALOG");
                        break;
                    }
                    case R.id.language: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Language");
                        LanguageDialog dialog = new LanguageDialog();
                        dialog.cancelListener = new LocalizationListener(mainActivity);
                        dialog.show(mainActivity.getSupportFragmentManager(), "TAG_LOCALIZATION_DIALOG");
                        break;
                    }

                    case R.id.special_offer: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Special_Offer");

                        try {
                            // The offer is stored as JSON under "_instant_offer_"; if the key is
                            // absent, getString returns null, Gson returns null for null input,
                            // and the no-offer snackbar is shown instead.
                            String instantOfferRes = mainActivity.getSharedPref().prefs.getString("_instant_offer_", null);
                            ProductDto instantOffer = (ProductDto) mainActivity.gson.fromJson(instantOfferRes, ProductDto.class);
                            if (instantOffer != null) {
                                mainActivity.getViewModel().showSpecialOfferDialog();
                                mainActivity.launchInstantOffer(instantOffer);
                            } else {
                                String message = mainActivity.getString(R.string.msg_no_instant_offer);
                                mainActivity.showSnackbar(message);
                            }

                        } catch (Exception ex) {
                            // Malformed JSON or any other failure in this branch is printed and
                            // recorded in Crashlytics instead of being shown to the user.
                            ex.printStackTrace();
                            mainActivity.firebaseCrashlytics.recordException(ex);
                        }


                        break;
                    }

                    case R.id.faq: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_FAQ");
                        NavigationExtKt.openActivity(mainActivity, FaqActivity.class);
                        break;
                    }
                    case R.id.feedback: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Feedback");
                        NavigationExtKt.sendEmail(mainActivity);
                        break;
                    }
                    case R.id.privacy_policy: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Privacy_Policy");
                        NavigationExtKt.openPrivacyPolicy(mainActivity);
                        break;
                    }
                    case R.id.rate_app: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Rate_App");


                        try {
                            String link = mainActivity.getString(R.string.share_link);
                            // share_link is a format string whose placeholder is filled with this
                            // app's package name, so the view intent carries a link built for this
                            // app.
                            String url = String.format(link, mainActivity.getPackageName());
                            Uri linkUri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", linkUri);
                            mainActivity.startActivity(intent);
                        } catch (ActivityNotFoundException message2) {
                            // On ActivityNotFoundException the same intent is built and started
                            // once more; only if that second start also fails is the app-not-found
                            // toast shown.
                            String link = mainActivity.getString(R.string.share_link);
                            String url = String.format(link, mainActivity.getPackageName());
                            Uri linkUri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", linkUri);
                            try {
                                mainActivity.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                String message = mainActivity.getString(R.string.msg_app_not_found);
                                NavigationExtKt.showToast(mainActivity, message);
                            }
                        }

                        break;
                    }
                    case R.id.support: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Support");
                        NavigationExtKt.openActivity(mainActivity, SupportActivity.class);
                        break;
                    }
                    case R.id.fb_join: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Facebook_Group");
                        try {
                            PackageManager pm = mainActivity.getPackageManager();
                            // The web address is the default and is kept when the package lookup
                            // below throws NameNotFoundException.
                            String uri = "https://www.facebook.com/100000000000000";
                            try {
                                // If the package named here is installed, its version code chooses
                                // the URI: at or above the threshold the facewebmodal form
                                // wrapping the web address, below it the group form.
                                int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
                                uri = versionCode >= 3002850
                                        ? "fb://facewebmodal/f?href=https://www.facebook.com/100000000000000"
                                        : "fb://group/100000000000000";
                            } catch (PackageManager.NameNotFoundException ex) {
                            }

                            // Any failure to start the intent, including ActivityNotFoundException
                            // when nothing handles the URI, ends in the app-not-found toast.
                            Uri groupUri = Uri.parse(uri);
                            Intent intent = new Intent(Intent.ACTION_VIEW, groupUri);
                            mainActivity.startActivity(intent);
                        } catch (Exception ex) {
                            String message = mainActivity.getString(R.string.msg_app_not_found);
                            NavigationExtKt.showToast(mainActivity, message);
                            ex.printStackTrace();
                        }

                        break;
                    }
                    case R.id.logout:
                        MainActivityBinding binding = mainActivity.binding;
                        View progressBar = binding.progressBar;
                        // The progress bar is shown before sign-out starts, and this branch never
                        // hides it again.
                        progressBar.setVisibility(View.VISIBLE);


                        mainActivity.getAnalyticUtil().logEvent("Nav_Logout");

                        // apply() writes the removal of the saved custom token to disk
                        // asynchronously, while the in-memory preferences reflect it at once.
                        mainActivity.getSharedPref().prefs.edit().putString("_custom_token", null).apply();

                        CookieManager cookieManager = CookieManager.getInstance();
                        // Passing null skips the completion callback, so Google sign-out starts
                        // without waiting for cookie removal to finish.
                        cookieManager.removeAllCookies(null);
                        try {
                            // Sign-in options as at sign-in, with the server client id for the id token and
                            // the auth code.
                            GoogleSignInOptions GoogleSignInOption = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                    .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                    .build();

                            // signOut() runs asynchronously; SignOutRedirect is invoked only
                            // through the success listener, and no other listener is attached to
                            // the task here.
                            Task<Void> signOutTask = GoogleSignIn.getClient(mainActivity, GoogleSignInOption).signOut();
                            SignOutRedirect signOutRedirect = new SignOutRedirect(mainActivity);
                            signOutTask.addOnSuccessListener(signOutRedirect::invoke);

                        } catch (ActivityNotFoundException ex) {
                            String message = mainActivity.getString(R.string.msg_app_not_found);
                            NavigationExtKt.showToast(mainActivity, message);
                            ex.printStackTrace();
                        }

                        break;
                }

                // Ends the navigation branch once the inner switch on the item id has finished.
                break;
        }

    }
}
