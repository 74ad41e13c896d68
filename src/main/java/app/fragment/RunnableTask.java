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

import b9.l_2;
import b9.o_2;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.data.remote.dto.response.ProductDto;
import com.ixmedor.sub.presentation.create.CreateActivity;
import com.ixmedor.sub.presentation.faq.FaqActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.main.MainViewModel;
import com.ixmedor.sub.presentation.support.SupportActivity;

import h7.u_2;

import j5.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;

import q8.m_2;

/**
 * Runs one of several unrelated actions, chosen by kind; first and second are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException in run().
 */
public final class RunnableTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int id;
        switch (kind) {
            // Logs before throwing so the violation and its fragment reach the log even if
            // whatever runs this task swallows the exception.
            case 0:
                String str = (String) (first);
                FragmentException fragmentException = (FragmentException) (second);
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, fragmentException);
                throw fragmentException;
            case 1:
                u_2 provider = (u_2) first;
                v8.b_2 value = (v8.b_2) second;
                // Only one value may be provided: b must still equal u_2.d, otherwise the call is
                // rejected.
                if (provider.b != u_2.d)
                    throw new IllegalStateException("provide() can be called only once.");

                v8.a_2.a_3 handler = null;
                // Takes and clears a and stores the value under one lock, so a waiter stored in a
                // is taken exactly once and b is set before it is notified.
                synchronized (provider) {
                    if (provider.a != null) {
                        handler = provider.a;
                        provider.a = null;
                    }
                    provider.b = value;
                }
                // The handler is called outside the lock.
                handler.f(value);
                return;
            case 2:
                m_2.b_2 request = (m_2.b_2) (first);
                LinkedBlockingQueue queue = m_2.e;
                request.getClass();
                throw null;
            case 3:
                l_2 intentHelper = (l_2)(first);
                Intent launchIntent = (Intent)(second);
                intentHelper.getClass();
                l_2.a(launchIntent);
                return;
            case 4:
                o_2 valueProvider = (o_2) first;
                j_2 taskCallback = (j_2) second;
                valueProvider.getClass();
                // A throw from a() or from b() is passed to a() of the callback instead of
                // escaping run().
                try {
                    taskCallback.b(valueProvider.a());
                } catch (Exception exception) {
                    taskCallback.a(exception);
                }
                return;
            case 5:
                s9.i_2 owner = (s9.i_2) first;
                s9.a_2 playbackQuality = (s9.a_2) second;
                // Every listener receives the same instance and value, in the order getListeners()
                // returns them.
                for (t9.c_2 playerListener : owner.a.getListeners()) {
                    playerListener.f(owner.a.getInstance(), playbackQuality);
                }
                return;
            case 6:
                owner = (s9.i_2) first;
                s9.b_2 playbackRate = (s9.b_2) second;
                for (t9.c_2 playerListener : owner.a.getListeners()) {
                    playerListener.j(owner.a.getInstance(), playbackRate);
                }
                return;
            case 7:
                ee.n scrollState = (ee.n) first;
                CreateActivity activity = (CreateActivity) second;
                int i = CreateActivity.NO_FLAG;
                // Only scroll automatically when the user has not scrolled yet
                if (!scrollState.q) {
                    activity.autoScroll();
                }
                return;
            default:
                MenuItem item = (MenuItem) first;
                MainActivity mainActivity = (MainActivity) second;
                int i2 = MainActivity.NO_FLAG;

                // Handle navigation view item clicks here.
                id = item.getItemId();
                switch (id) {
                    case R.id.buy_coin: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Buy_Coin");
                        String oldCoin = "";
                        MainActivityBinding binding = mainActivity.binding;
                        // The coin count shown in the toolbar is passed as text to the purchase
                        // screen.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) binding.includeToolbar.coinText;
                        oldCoin = appCompatTextView.getText().toString();
                        NavigationExtKt.openPurchaseScreen(mainActivity, oldCoin);

                        break;
                    }
                    case R.id.vip_account: {
                        mainActivity.getAnalyticUtil().logEvent("Nav_Buy_Coin");
                        MainViewModel model = mainActivity.getViewModel();
                        model.getClass();
                        // Starts the pause coroutine in the view model's scope before the premium
                        // dialog is shown.
                        e5.a0_2.j(p4.a_2.A(model), null, 0, new PauseVideoCoroutine(model, null), 3);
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
                            // The offer is stored as JSON under "_instant_offer_"; a parse result
                            // of null shows the snackbar instead.
                            String instantOfferRes = mainActivity.getSharedPref().prefs.getString("_instant_offer_", null);
                            ProductDto instantOffer = (ProductDto) mainActivity.gson.b(ProductDto.class, instantOfferRes);
                            if (instantOffer != null) {
                                mainActivity.getViewModel().showSpecialOfferDialog();
                                mainActivity.launchInstantOffer(instantOffer);
                            } else {
                                String message = mainActivity.getString(R.string.msg_no_instant_offer);
                                mainActivity.showSnackbar(message);
                            }

                        } catch (Exception ex) {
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
                            // The share link is a format string with the package name substituted.
                            String url = String.format(link, mainActivity.getPackageName());
                            Uri linkUri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", linkUri);
                            mainActivity.startActivity(intent);
                        } catch (ActivityNotFoundException message2) {
                            String link = mainActivity.getString(R.string.share_link);
                            String url = String.format(link, mainActivity.getPackageName());
                            Uri linkUri = Uri.parse(url);
                            Intent intent = new Intent("android.intent.action.VIEW", linkUri);
                            mainActivity.startActivity(intent);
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
                            // The web URL stays in use when the package lookup below throws
                            // NameNotFoundException.
                            String uri = "https://www.facebook.com/100000000000000";
                            try {
                                int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
                                // Installed versions at or above this code get the href form;
                                // older ones get the group form.
                                uri = versionCode >= 3002850
                                        ? "fb://facewebmodal/f?href=https://www.facebook.com/100000000000000"
                                        : "fb://group/100000000000000";
                            } catch (PackageManager.NameNotFoundException ex) {
                            }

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
                        // The progress bar is shown first and stays until the sign-out result is
                        // handled.
                        progressBar.setVisibility(View.VISIBLE);


                        mainActivity.getAnalyticUtil().logEvent("Nav_Logout");

                        // Clears the stored token and all web cookies before the account is signed
                        // out.
                        mainActivity.getSharedPref().prefs.edit().putString("_custom_token", null).apply();

                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.removeAllCookies(null);
                        try {
                            GoogleSignInOptions currentOptions = GoogleSignInOptions.A;
                            new HashSet();
                            new HashMap();
                            // Rebuilds sign-in options from the defaults in A, copying its scopes
                            // so the shared defaults are not changed.
                            i4.n.i(currentOptions);
                            ArrayList ArrayList = currentOptions.r;
                            HashSet copyOfScopes = new HashSet(ArrayList);
                            String serverClientId = currentOptions.w;
                            Account account = currentOptions.s;
                            String hostedDomain = currentOptions.x;
                            HashMap generateExtensionMap = GoogleSignInOptions.Q(currentOptions.y);
                            String logSessionId = currentOptions.z;

                            i4.n.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
                            // Passes only if the defaults have no server client id or already have
                            // this one.
                            i4.n.a("two different server client ids provided",
                                    serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"));
                            i4.n.e("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
                            // When E is in the set, D is removed from it.
                            if (copyOfScopes.contains(GoogleSignInOptions.E)) {
                                Scope idTokenScope = GoogleSignInOptions.D;
                                if (copyOfScopes.contains(idTokenScope)) {
                                    copyOfScopes.remove(idTokenScope);
                                }

                            }

                            // C is added unless an account is set and the scope set is empty.
                            if (account == null || !copyOfScopes.isEmpty()) {
                                copyOfScopes.add(GoogleSignInOptions.C);
                            }

                            ArrayList ArrayList2 = new ArrayList(copyOfScopes);


                            GoogleSignInOptions GoogleSignInOption = new GoogleSignInOptions(3, ArrayList2, account, true, true, false, "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, generateExtensionMap, logSessionId);


                            // SignOutRedirect runs when the sign-out task completes.
                            j5.u_2 signOutTask = new c4.a_2(mainActivity, GoogleSignInOption).d();
                            SignOutRedirect signOutRedirect = new SignOutRedirect(mainActivity);
                            signOutTask.d(new m3.b_2(14, signOutRedirect));

                        } catch (ActivityNotFoundException ex) {
                            String message = mainActivity.getString(R.string.msg_app_not_found);
                            NavigationExtKt.showToast(mainActivity, message);
                            ex.printStackTrace();
                        }

                        break;
                }

                break;
        }

    }
}
