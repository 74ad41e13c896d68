/*
 * Runs the app's entry screen. On first launch it shows an onboarding pager. On later launches it
 * shows the login screen, or, when the device already has a Google account, starts loading the
 * core configuration. onCreate binds the layout by hand and chooses between the two paths using
 * the "_is_intro_open" preference. It then starts lifecycle-bound collectors, wires the click
 * listeners and registers the sign-in launcher. The public show methods switch which group of
 * views is visible. The view model is fetched lazily from the activity's ViewModelStore, so it
 * survives configuration changes. sharedPref and onBoardingAdapter must be assigned before
 * onCreate reads them, or it throws.
 */
package com.ixmedor.sub.presentation.auth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;

import kotlin.collections.EmptyList;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.OnBoardingData;

import app.binding.AuthScreenBinding;
import app.binding.DialogReferBonusBinding;

import app.di2.ConsumerAdapter;
import app.di2.ContextHolder;
import app.di2.OnBoardingCoroutine;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import app.image.NavigationExtKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

import app.auth.AuthBinding;
import app.auth.AuthForceUpdateCollector;
import app.auth.AuthGoogleAccountCollector;
import app.auth.AuthNotificationCollector;
import app.auth.ClickHandler;
import app.auth.InjectableActivity;
import app.auth.OnBoardingListFetcher;
import app.auth.OnboardingTabListener;
import app.auth.ReferEmailParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import app.prefs.SharedPrefs;

public final class AuthActivity extends InjectableActivity implements OnboardingPagerAdapter.OnboardingListener {

    /**
     * Built in the constructor, but AuthViewModel is only resolved on the first getValue call,
     * through the three provider lambdas passed to it.
     */
    public final ViewModelLazy viewModelDelegate;
    /**
     * Set once in onCreate. Every view method reads it, so calling them before onCreate has bound
     * the views throws NullPointerException.
     */
    public AuthBinding binding;
    public int currentPage;
    public SharedPrefs sharedPref;
    public OnboardingPagerAdapter onBoardingAdapter;
    public Animation buttonAnimation;
    /**
     * Starts as the shared empty list, so readers never see null before onboarding data arrives.
     */
    public List<OnBoardingData> onBoardingItems;
    /**
     * Registered in the constructor because result launchers must be registered before the
     * activity reaches STARTED; permission results go to NotificationPermissionCallback.
     */
    public final ActivityResultLauncher<String> permissionLauncher;
    public static final int INITIAL_STATE = 0;
    /**
     * Stays null until onCreate gets past the view binding and registers it.
     */
    public ActivityResultLauncher<Intent> signInLauncher;

    public AuthActivity() {
        super();
        this.viewModelDelegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AuthViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this),
                new ComponentExtrasProvider(this)
        );
        this.onBoardingItems = EmptyList.INSTANCE;
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new NotificationPermissionCallback(this));
    }

    public final void showAuthButtons() {
        // Swaps the spinner for the sign-in controls; this is the inverse of showLoading.
        ProgressBar progressBar = (ProgressBar) ((AuthScreenBinding) binding.authScreenBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        NavigationExtKt.makeInvisible(progressBar);
        Group groupAuth = (Group) ((AuthScreenBinding) binding.authScreenBinding).groupAuth;
        Intrinsics.checkNotNullExpressionValue(groupAuth, "groupAuth");
        NavigationExtKt.makeVisible(groupAuth);
    }

    public final void checkSignedInAccount() {
        // The auth container is made visible here because the first-launch path shows only the
        // splash container.
        ConstraintLayout constraintLayout = (ConstraintLayout) ((AuthScreenBinding) binding.authScreenBinding).authScreen;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "authScreen");
        constraintLayout.setVisibility(View.VISIBLE);

        final GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);

        // A cached Google account skips the sign-in buttons: the spinner shows while the view
        // model fetches core config for that account. Without an account, the sign-in controls
        // appear.
        if (googleSignInAccount != null) {
            showLoading();
            getViewModel().getCoreConfig(googleSignInAccount);
        } else {
            showAuthButtons();
        }
    }

    public final void showLoading() {
        // Hides the sign-in controls and shows the spinner; showAuthButtons reverses this.
        Group groupAuth = (Group) ((AuthScreenBinding) binding.authScreenBinding).groupAuth;
        Intrinsics.checkNotNullExpressionValue(groupAuth, "groupAuth");
        NavigationExtKt.makeInvisible(groupAuth);
        ProgressBar progressBar = (ProgressBar) ((AuthScreenBinding) binding.authScreenBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        NavigationExtKt.makeVisible(progressBar);
    }

    public final void showSplash() {
        // Hides the onboarding group and reveals the start button. It attaches the animation
        // loaded in onCreate, which is still null if this runs before onCreate.
        Group groupSplash = (Group) ((DialogReferBonusBinding) binding.splashScreenBinding).groupSplash;
        Intrinsics.checkNotNullExpressionValue(groupSplash, "groupSplash");
        NavigationExtKt.makeInvisible(groupSplash);
        Button btnStart = (Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnStart;
        Intrinsics.checkNotNullExpressionValue(btnStart, "btnStart");
        NavigationExtKt.showButton(btnStart);
        ((Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnStart).setAnimation(buttonAnimation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root view is attached later by setContentView.
        View v = getLayoutInflater().inflate(R.layout.activity_auth, null, false);
        // id, id_1 and id_2 are updated just before each lookup. When a lookup returns null, the
        // thrown exception then names the first missing view. Example: if btn_skip is absent, id_2
        // holds R.id.btn_skip when control falls to the throw after the splash block.
        int id = R.id.auth_screen;
        View authScreen = ViewBindings.findChildViewById(v, R.id.auth_screen);
        if (authScreen != null) {
            int id_1 = R.id.app_logo;
            AppCompatImageView appLogo = (AppCompatImageView) ViewBindings.findChildViewById(authScreen, R.id.app_logo);
            if (appLogo != null) {
                // The auth container is both the binding's root and its authScreen field, so it is
                // passed twice below.
                ConstraintLayout constraintLayout = (ConstraintLayout) authScreen;
                id_1 = R.id.btn_auth;
                LinearLayout btnAuth = (LinearLayout) ViewBindings.findChildViewById(authScreen, R.id.btn_auth);
                if (btnAuth != null) {
                    id_1 = R.id.group_auth;
                    Group groupAuth = (Group) ViewBindings.findChildViewById(authScreen, R.id.group_auth);
                    if (groupAuth != null) {
                        id_1 = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(authScreen, R.id.progress_bar);
                        if (progressBar != null) {
                            id_1 = R.id.text_login;
                            AppCompatTextView textLogin = (AppCompatTextView) ViewBindings.findChildViewById(authScreen, R.id.text_login);
                            if (textLogin != null) {
                                AuthScreenBinding authScreenBinding = new AuthScreenBinding(
                                        constraintLayout,
                                        appLogo,
                                        constraintLayout,
                                        btnAuth,
                                        groupAuth,
                                        progressBar,
                                        textLogin
                                );
                                View splashScreen = ViewBindings.findChildViewById(v, R.id.splash_screen);
                                if (splashScreen != null) {
                                    int id_2 = R.id.btn_next;
                                    Button btnNext = (Button) ViewBindings.findChildViewById(splashScreen, R.id.btn_next);
                                    if (btnNext != null) {
                                        id_2 = R.id.btn_skip;
                                        AppCompatTextView btnSkip = (AppCompatTextView) ViewBindings.findChildViewById(splashScreen, R.id.btn_skip);
                                        if (btnSkip != null) {
                                            id_2 = R.id.btn_start;
                                            Button btnStart = (Button) ViewBindings.findChildViewById(splashScreen, R.id.btn_start);
                                            if (btnStart != null) {
                                                id_2 = R.id.group_splash;
                                                Group groupSplash = (Group) ViewBindings.findChildViewById(splashScreen, R.id.group_splash);
                                                if (groupSplash != null) {
                                                    // The splash container is likewise both root and
                                                    // splashScreen field of its binding.
                                                    ConstraintLayout constraintLayout_1 = (ConstraintLayout) splashScreen;
                                                    id_2 = R.id.tab_indicator;
                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(splashScreen, R.id.tab_indicator);
                                                    if (tabLayout != null) {
                                                        id_2 = R.id.view_pager;
                                                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(splashScreen, R.id.view_pager);
                                                        if (viewPager != null) {
                                                            DialogReferBonusBinding splashScreenBinding = new DialogReferBonusBinding(
                                                                    constraintLayout_1,
                                                                    btnNext,
                                                                    btnSkip,
                                                                    btnStart,
                                                                    groupSplash,
                                                                    constraintLayout_1,
                                                                    tabLayout,
                                                                    viewPager
                                                            );

                                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) v;
                                                            binding = new AuthBinding(
                                                                    coordinatorLayout,
                                                                    authScreenBinding,
                                                                    splashScreenBinding
                                                            );

                                                            // The content view is set only after every required
                                                            // view has been found, so a broken layout fails
                                                            // before anything is shown.
                                                            setContentView(coordinatorLayout);

                                                            buttonAnimation = AnimationUtils.loadAnimation(
                                                                    this, R.anim.anim_button
                                                            );

                                                            // getSharedPref throws if the preferences were not
                                                            // assigned before this point.
                                                            SharedPreferences sharedPreferences = getSharedPref().preferences;
                                                            boolean isIntroOpen = sharedPreferences.getBoolean("_is_intro_open", false);
                                                            // Once the intro has been seen, onboarding is
                                                            // skipped and the sign-in check runs at once;
                                                            // nothing shown in this method sets the flag.
                                                            if (isIntroOpen) {
                                                                checkSignedInAccount();
                                                            } else {
                                                                // Putting null removes the stored referral email, so
                                                                // only a dynamic link from this launch can supply a
                                                                // new one.
                                                                sharedPreferences.edit().putString("_refer_email", null).apply();
                                                                // Both listeners are scoped to this activity, so
                                                                // Tasks removes them when the activity stops; a
                                                                // failed lookup is only printed.
                                                                Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance()
                                                                        .getDynamicLink(getIntent());
                                                                dynamicLink.addOnSuccessListener(
                                                                        this,
                                                                        new ConsumerAdapter(new ReferEmailParser(this), 1)
                                                                );
                                                                dynamicLink.addOnFailureListener(
                                                                        this,
                                                                        Exception::printStackTrace
                                                                );

                                                                ConstraintLayout splashScreen_1 = (ConstraintLayout) ((DialogReferBonusBinding) binding.splashScreenBinding).splashScreen;
                                                                Intrinsics.checkNotNullExpressionValue(splashScreen_1, "splashScreen");
                                                                // On this path the splash container is shown and the
                                                                // auth container keeps its layout visibility.
                                                                splashScreen_1.setVisibility(View.VISIBLE);

                                                                // Load the onboarding pages in the view model's scope
                                                                AuthViewModel viewModel = getViewModel();
                                                                ContextHolder repository = viewModel.sessionStore;
                                                                OnBoardingCoroutine loadBlock = new OnBoardingCoroutine(repository, null);
                                                                // The flow is cold: the load block runs only once
                                                                // launchIn starts collecting it. Collection happens
                                                                // in the view model's scope, which ends when the
                                                                // view model is cleared, not when the activity is
                                                                // recreated.
                                                                Flow onBoardingFlow = FlowKt.flow((collector, continuation) -> loadBlock.invoke((kotlinx.coroutines.flow.FlowCollector) collector, continuation));
                                                                // Every value the load block emits passes through
                                                                // the fetcher via onEach before collection
                                                                // completes.
                                                                OnBoardingListFetcher fetcher = new OnBoardingListFetcher(viewModel, null);
                                                                FlowKt.launchIn(FlowKt.onEach(onBoardingFlow, fetcher), ViewModelKt.getViewModelScope(viewModel));

                                                                ViewPager viewPager_1 = (ViewPager) ((DialogReferBonusBinding) binding.splashScreenBinding).viewPager;
                                                                OnboardingPagerAdapter adapter = onBoardingAdapter;
                                                                // The adapter must be assigned before onCreate runs.
                                                                // Otherwise this throws
                                                                // UninitializedPropertyAccessException, and none of
                                                                // the collectors, listeners or launcher below get
                                                                // set up.
                                                                if (adapter == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("onBoardingAdapter");
                                                                    throw null;
                                                                }
                                                                viewPager_1.setAdapter(adapter);

                                                                DialogReferBonusBinding splashBinding = (DialogReferBonusBinding) binding.splashScreenBinding;
                                                                TabLayout tabIndicator = (TabLayout) splashBinding.tabIndicator;
                                                                viewPager_1 = (ViewPager) splashBinding.viewPager;
                                                                // Tabs are created from the adapter's pages and
                                                                // follow swipes; the extra listener added next
                                                                // reacts to tab changes.
                                                                tabIndicator.setupWithViewPager(viewPager_1);

                                                                tabIndicator.addOnTabSelectedListener(new OnboardingTabListener(this));
                                                            }

                                                            // These four collectors start on both paths and are
                                                            // suspended while the lifecycle is below CREATED.
                                                            // They are cancelled when the activity is destroyed.
                                                            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new RegisterFlowsCoroutine(this));
                                                            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AuthGoogleAccountCollector(this, null));
                                                            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AuthNotificationCollector(this, null));
                                                            LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new AuthForceUpdateCollector(this, null));

                                                            ((Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnNext).setOnClickListener(new ClickDispatcher(1, this));
                                                            ((DialogReferBonusBinding) binding.splashScreenBinding).btnSkip.setOnClickListener(new ActionClickListener(this, 1));
                                                            ((Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnStart).setOnClickListener(new ClickHandler(0, this));
                                                            ((LinearLayout) ((AuthScreenBinding) binding.authScreenBinding).btnAuth).setOnClickListener(new ClickDispatcher2(1, this));
                                                            // Still inside onCreate, so this registration
                                                            // happens before STARTED as result launchers
                                                            // require; sign-in results go to
                                                            // SignInResultHandler.
                                                            ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
                                                            signInLauncher = registerForActivityResult(
                                                                    resultContract,
                                                                    new SignInResultHandler(this)
                                                            );
                                                            // Normal exit; every path below this point is a
                                                            // failed view lookup.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Reached when a child of the splash container is missing;
                                    // id_2 names it.
                                    String resourceName = splashScreen.getResources().getResourceName(id_2);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                // Reached when the splash container itself is missing.
                                id = R.id.splash_screen;
                                String resourceName = v.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
            // Reached when a child of the auth container is missing; id_1 names it.
            String resourceName = authScreen.getResources().getResourceName(id_1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached when the auth container is missing; id still holds R.id.auth_screen.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the assigned preferences. If none were assigned, it throws
     * UninitializedPropertyAccessException rather than returning null.
     */
    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    public final AuthViewModel getViewModel() {
        // The first call creates AuthViewModel through the factory and stores it in the
        // ViewModelStore. Later calls, including after recreation, return that same instance.
        return (AuthViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onLinkClicked() {
        // Called by the pager adapter through OnboardingListener when its link is tapped.
        NavigationExtKt.openPrivacyPolicy(this);
    }
}
