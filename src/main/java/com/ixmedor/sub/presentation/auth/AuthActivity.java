package com.ixmedor.sub.presentation.auth;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.e_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager.widget.ViewPager;

import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;

import kotlin.collections.EmptyList;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.tabs.TabLayout;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.OnBoardingData;

import contract.SignInContract;
import app.contract.StartActivityForResult;

import coroutines.CoroutineUtils;

import app.binding.AuthScreenBinding;
import app.binding.DialogReferBonusBinding;

import di.AuthRepository;
import app.di2.ConsumerAdapter;
import app.di2.OnBoardingCoroutine;

import dynamiclinks.DynamicLinksClient;

import app.image.NavigationExtKt;

import flow.OnEachFlow;
import flow.SuspendFlow;

import java.util.List;

import listeners.FailureListener;
import listeners.SignInResultCallback;

import app.auth.AuthForceUpdateCollector;
import app.auth.AuthGoogleAccountCollector;
import app.auth.AuthNotificationCollector;
import app.auth.ClickHandler;
import login.InjectableActivity;
import app.auth.OnBoardingListFetcher;
import app.auth.OnboardingTabListener;
import app.auth.ReferEmailParser;

import results.ActivityResultHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import signin.SignInStore;

import storage.SharedPrefs;

import tasks.TaskImpl;

import ui.ViewUtils;

import viewbinding.AuthBinding;

public final class AuthActivity extends InjectableActivity implements OnboardingPagerAdapter.OnboardingListener {

    public final ViewModelLazy viewModelDelegate;
    public AuthBinding binding;
    public int stateCode;
    public SharedPrefs sharedPref;
    public OnboardingPagerAdapter onBoardingAdapter;
    public Animation buttonAnimation;
    public List<OnBoardingData> onBoardingItems;
    public final e_2 signInLauncher;
    public static final int INITIAL_STATE = 0;
    public e_2 permissionLauncher;

    public AuthActivity() {
        super();
        this.viewModelDelegate = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AuthViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this),
                new ComponentExtrasProvider(this)
        );
        this.onBoardingItems = EmptyList.INSTANCE;
        SignInContract signInC = new SignInContract();
        this.signInLauncher = (e_2) P(new SignInResultCallback(this), signInC);
    }

    public final void showAuthButtons() {
        ProgressBar progressBar = (ProgressBar) ((AuthScreenBinding) binding.authScreenBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        NavigationExtKt.makeInvisible(progressBar);
        Group groupAuth = (Group) ((AuthScreenBinding) binding.authScreenBinding).groupAuth;
        Intrinsics.checkNotNullExpressionValue(groupAuth, "groupAuth");
        NavigationExtKt.makeVisible(groupAuth);
    }

    public final void checkSignedInAccount() {
        ConstraintLayout constraintLayout = (ConstraintLayout) ((AuthScreenBinding) binding.authScreenBinding).authScreen;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "authScreen");
        constraintLayout.setVisibility(View.VISIBLE);

        SignInStore googleAccount = SignInStore.getInstance(this);
        final GoogleSignInAccount googleSignInAccount;
        synchronized (googleAccount) {
            googleSignInAccount = googleAccount.signInAccount;
        }

        if (googleSignInAccount != null) {
            showLoading();
            getViewModel().getCoreConfig(googleSignInAccount);
        } else {
            showAuthButtons();
        }
    }

    public final void showLoading() {
        Group groupAuth = (Group) ((AuthScreenBinding) binding.authScreenBinding).groupAuth;
        Intrinsics.checkNotNullExpressionValue(groupAuth, "groupAuth");
        NavigationExtKt.makeInvisible(groupAuth);
        ProgressBar progressBar = (ProgressBar) ((AuthScreenBinding) binding.authScreenBinding).progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        NavigationExtKt.makeVisible(progressBar);
    }

    public final void showSplash() {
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
        View v = getLayoutInflater().inflate(R.layout.activity_auth, null, false);
        int id = R.id.auth_screen;
        View authScreen = ViewUtils.findChildViewById(R.id.auth_screen, v);
        if (authScreen != null) {
            int id_1 = R.id.app_logo;
            AppCompatImageView appLogo = (AppCompatImageView) ViewUtils.findChildViewById(R.id.app_logo, authScreen);
            if (appLogo != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) authScreen;
                id_1 = R.id.btn_auth;
                LinearLayout btnAuth = (LinearLayout) ViewUtils.findChildViewById(R.id.btn_auth, authScreen);
                if (btnAuth != null) {
                    id_1 = R.id.group_auth;
                    Group groupAuth = (Group) ViewUtils.findChildViewById(R.id.group_auth, authScreen);
                    if (groupAuth != null) {
                        id_1 = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(R.id.progress_bar, authScreen);
                        if (progressBar != null) {
                            id_1 = R.id.text_login;
                            AppCompatTextView textLogin = (AppCompatTextView) ViewUtils.findChildViewById(R.id.text_login, authScreen);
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
                                View splashScreen = ViewUtils.findChildViewById(R.id.splash_screen, v);
                                if (splashScreen != null) {
                                    int id_2 = R.id.btn_next;
                                    Button btnNext = (Button) ViewUtils.findChildViewById(R.id.btn_next, splashScreen);
                                    if (btnNext != null) {
                                        id_2 = R.id.btn_skip;
                                        AppCompatTextView btnSkip = (AppCompatTextView) ViewUtils.findChildViewById(R.id.btn_skip, splashScreen);
                                        if (btnSkip != null) {
                                            id_2 = R.id.btn_start;
                                            Button btnStart = (Button) ViewUtils.findChildViewById(R.id.btn_start, splashScreen);
                                            if (btnStart != null) {
                                                id_2 = R.id.group_splash;
                                                Group groupSplash = (Group) ViewUtils.findChildViewById(R.id.group_splash, splashScreen);
                                                if (groupSplash != null) {
                                                    ConstraintLayout constraintLayout_1 = (ConstraintLayout) splashScreen;
                                                    id_2 = R.id.tab_indicator;
                                                    TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(R.id.tab_indicator, splashScreen);
                                                    if (tabLayout != null) {
                                                        id_2 = R.id.view_pager;
                                                        ViewPager viewPager = (ViewPager) ViewUtils.findChildViewById(R.id.view_pager, splashScreen);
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

                                                            setContentView(coordinatorLayout);

                                                            buttonAnimation = AnimationUtils.loadAnimation(
                                                                    this, R.anim.anim_button
                                                            );

                                                            SharedPreferences sharedPreferences = getSharedPref().preferences;
                                                            boolean isIntroOpen = sharedPreferences.getBoolean("_is_intro_open", false);
                                                            if (isIntroOpen) {
                                                                checkSignedInAccount();
                                                            } else {
                                                                sharedPreferences.edit().putString("_refer_email", null).apply();
                                                                TaskImpl dynamicLink = DynamicLinksClient.getInstance()
                                                                        .getDynamicLink(getIntent());
                                                                dynamicLink.addOnSuccessListener(
                                                                        this,
                                                                        new ConsumerAdapter(new ReferEmailParser(this), 1)
                                                                );
                                                                dynamicLink.addOnFailureListener(
                                                                        this,
                                                                        new FailureListener(10)
                                                                );

                                                                ConstraintLayout splashScreen_1 = (ConstraintLayout) ((DialogReferBonusBinding) binding.splashScreenBinding).splashScreen;
                                                                Intrinsics.checkNotNullExpressionValue(splashScreen_1, "splashScreen");
                                                                splashScreen_1.setVisibility(View.VISIBLE);

                                                                // Load the onboarding pages in the view model's scope
                                                                AuthViewModel viewModel = getViewModel();
                                                                AuthRepository repository = viewModel.authRepository;
                                                                OnBoardingCoroutine loadBlock = new OnBoardingCoroutine(repository, null);
                                                                SuspendFlow onBoardingFlow = new SuspendFlow<>(loadBlock);
                                                                OnBoardingListFetcher fetcher = new OnBoardingListFetcher(viewModel, null);
                                                                CoroutineUtils.launchIn(new OnEachFlow(fetcher, onBoardingFlow), ViewUtils.getViewModelScope(viewModel));

                                                                ViewPager viewPager_1 = (ViewPager) ((DialogReferBonusBinding) binding.splashScreenBinding).viewPager;
                                                                OnboardingPagerAdapter adapter = onBoardingAdapter;
                                                                if (adapter == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("onBoardingAdapter");
                                                                    throw null;
                                                                }
                                                                viewPager_1.setAdapter(adapter);

                                                                DialogReferBonusBinding splashBinding = (DialogReferBonusBinding) binding.splashScreenBinding;
                                                                TabLayout tabIndicator = (TabLayout) splashBinding.tabIndicator;
                                                                viewPager_1 = (ViewPager) splashBinding.viewPager;
                                                                tabIndicator.setupWithViewPager(viewPager_1);

                                                                tabIndicator.addOnTabSelectedListener(new OnboardingTabListener(this));
                                                            }

                                                            ViewUtils.getLifecycleScope(this).e(new RegisterFlowsCoroutine(this, null));
                                                            ViewUtils.getLifecycleScope(this).e(new AuthGoogleAccountCollector(this, null));
                                                            ViewUtils.getLifecycleScope(this).e(new AuthNotificationCollector(this, null));
                                                            ViewUtils.getLifecycleScope(this).e(new AuthForceUpdateCollector(this, null));

                                                            ((Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnNext).setOnClickListener(new ClickDispatcher(1, this));
                                                            ((DialogReferBonusBinding) binding.splashScreenBinding).btnSkip.setOnClickListener(new ActionClickListener(this, 1));
                                                            ((Button) ((DialogReferBonusBinding) binding.splashScreenBinding).btnStart).setOnClickListener(new ClickHandler(0, this));
                                                            ((LinearLayout) ((AuthScreenBinding) binding.authScreenBinding).btnAuth).setOnClickListener(new ClickDispatcher2(1, this));
                                                            StartActivityForResult resultContract = new StartActivityForResult();
                                                            permissionLauncher = (e_2) P(
                                                                    new ActivityResultHandler(12, this),
                                                                    resultContract
                                                            );
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    String resourceName = splashScreen.getResources().getResourceName(id_2);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                                id = R.id.splash_screen;
                                String resourceName = v.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        }
                    }
                }
            }
            String resourceName = authScreen.getResources().getResourceName(id_1);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        throw null;
    }

    public final AuthViewModel getViewModel() {
        return (AuthViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onLinkClicked() {
        NavigationExtKt.openPrivacyPolicy(this);
    }
}
