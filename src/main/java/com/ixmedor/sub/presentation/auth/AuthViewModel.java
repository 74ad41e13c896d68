package com.ixmedor.sub.presentation.auth;

import androidx.activity.e_2;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import authtracking.AuthTracker;

import kotlin.coroutines.Continuation;

import flow.MutableStateFlow;
import flow.OnEachFlow;
import flow.ReadonlyStateFlow;
import flow.SafeFlow;

import flowtools.CoroutineUtils;

import kotlin.jvm.functions.Function2;

import app.util.AppHelpers;

import app.auth.CreateInviteLinkState;

import app.di2.AppDependencies;
import repositories.ContextHolder;
import app.di2.CoreConfigCoroutine;
import app.di2.GoogleSignInCoroutine;
import app.di2.InviteLinkCoroutine;
import app.di2.PrefsHolder;
import app.di2.RepositoryBundle;
import app.di2.ShareDependencies;

import app.banner.Resource;

import tracking.Tracker;

import kotlin.Unit;

import views.ViewUtils;

/**
 * Holds four state flows, each with a mutable field and a read-only wrapper; the collectors below
 * write the mutable side and observers read the wrapper.
 */
public final class AuthViewModel extends ViewModel {

    public final AppDependencies coreConfigRepository;
    public final ShareDependencies subscriptionRepository;
    public final RepositoryBundle signInRepository;
    public final AuthTracker authTracker;
    public final PrefsHolder configStore;
    public final ContextHolder sessionStore;

    /**
     * Each wrapper is built from its mutable flow here, so a value set on versionCheckState is the
     * value versionCheckStateFlow reports.
     */
    public final MutableStateFlow<Resource<Unit>> versionCheckState = e_2.e(0);
    public final ReadonlyStateFlow<Resource<Unit>> versionCheckStateFlow = new ReadonlyStateFlow<>(versionCheckState);

    public final MutableStateFlow<Resource<?>> configState = e_2.e(0);
    public final ReadonlyStateFlow<Resource<?>> configStateFlow = new ReadonlyStateFlow<>(configState);

    public final MutableStateFlow<Resource<?>> signInState = e_2.e(0);
    public final ReadonlyStateFlow<Resource<?>> signInStateFlow = new ReadonlyStateFlow<>(signInState);

    public final MutableStateFlow<Resource<Boolean>> submitState = e_2.e(0);
    public final ReadonlyStateFlow<Resource<Boolean>> submitStateFlow = new ReadonlyStateFlow<>(submitState);

    public AuthViewModel(
            RepositoryBundle signInRepository,
            AppDependencies coreConfigRepository,
            ShareDependencies subscriptionRepository,
            PrefsHolder configStore,
            ContextHolder sessionStore,
            Tracker tracker,
            AuthTracker authTracker
    ) {
        this.signInRepository = signInRepository;
        this.coreConfigRepository = coreConfigRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.configStore = configStore;
        this.sessionStore = sessionStore;
        this.authTracker = authTracker;
        // a boolean state flow is built here but not kept
        new ReadonlyStateFlow<>(AppHelpers.toWrappedValue(Boolean.FALSE));
    }

    /**
     * Each call starts a new collection in the view-model scope and does not cancel earlier ones,
     * so repeated calls run side by side. The account is not used for the config fetch; it is kept
     * for the invite-link step.
     */
    public final void getCoreConfig(GoogleSignInAccount account) {

        CoreConfigCoroutine coroutine = new CoreConfigCoroutine(coreConfigRepository, null);
        SafeFlow<?> coreConfig = new SafeFlow<>(coroutine);
        CoroutineUtils.launchIn(new OnEachFlow(new CoreConfigCollector(account, null), coreConfig), ViewUtils.viewModelScope(this));
    }

    /**
     * Every call launches its own sign-in collection, and results from overlapping calls all land
     * in signInState.
     */
    public final void submitSignInData(GoogleSignInAccount account) {

        GoogleSignInCoroutine coroutine = new GoogleSignInCoroutine(signInRepository, account, null);
        SafeFlow<?> call = new SafeFlow<>(coroutine);
        CoroutineUtils.launchIn(new OnEachFlow(new SignInResultCollector(null), call), ViewUtils.viewModelScope(this));
    }

    private class CoreConfigCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        private final GoogleSignInAccount account;

        public CoreConfigCollector(GoogleSignInAccount account, Continuation<? super CoreConfigCollector> continuation) {
            this.account = account;
        }

        /**
         * The emitted resource is not inspected, so any emission triggers the version check.
         */
        @Override
        public Object invoke(Resource<?> value, Continuation<? super Unit> continuation) {

            // A missing key counts as no update. A value that is not a plain integer, such as
            // "1.3", makes parseInt throw. For example, "130" requires an update and "129" does
            // not.
            String latestVersion = configStore.store.getValue("LATEST_VERSION");
            // an update is required when the configured latest version is above 129
            boolean isUpdateRequired = latestVersion != null && 129 < Integer.parseInt(latestVersion);

            // When an update is required, the invite-link fetch is skipped entirely.
            if (isUpdateRequired) {
                versionCheckState.setValue(new Resource.Success<>(Unit.INSTANCE));
            } else {

                // Invite-link results are handled by CreateInviteLinkState, which gets this view
                // model.
                CreateInviteLinkState createInviteLinkState = new CreateInviteLinkState(AuthViewModel.this, null);
                Function2<Resource<String>, Continuation<? super Unit>, Object> collector = createInviteLinkState;
                InviteLinkCoroutine coroutine = new InviteLinkCoroutine(subscriptionRepository, account, null);

                SafeFlow<?> coreConfig = new SafeFlow<>(coroutine);

                CoroutineUtils.launchIn(new OnEachFlow(
                        collector, coreConfig
                )
                        , ViewUtils.viewModelScope(AuthViewModel.this));

            }

            return Unit.INSTANCE;
        }
    }

    private class SignInResultCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        public SignInResultCollector(Continuation<? super SignInResultCollector> continuation) {
        }

        @Override
        public Object invoke(Resource<?> resource, Continuation<? super Unit> continuation) {
            Resource<?> data = resource;

            // Every resource is forwarded unchanged; the last one emitted wins.
            signInState.setValue(data);

            return Unit.INSTANCE;
        }
    }


}
