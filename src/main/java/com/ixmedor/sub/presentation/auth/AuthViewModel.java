/*
 * Runs the sign-in screen's repository coroutines as cold flows in the ViewModel scope and
 * publishes their results through read-only StateFlow views over MutableStateFlows. getCoreConfig
 * fetches the core config. On each emission it either flags a required update in versionCheckState
 * or starts the invite-link request for the signed-in account, whose results go to
 * CreateInviteLinkState. submitSignInData runs the Google sign-in call and copies every resource
 * it emits into signInState. Every state flow starts at null, so observers must treat null as no
 * result yet. Work launched here is tied to viewModelScope and stops when the ViewModel is
 * cleared.
 */
package com.ixmedor.sub.presentation.auth;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixmedor.sub.domain.entities.AuthData;
import com.ixmedor.sub.domain.entities.OnBoardingData;

import java.util.List;

import helper.ViewModelHelper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.functions.Function2;

import app.auth.CreateInviteLinkState;

import app.di2.AppDependencies;
import app.di2.ContextHolder;
import app.di2.CoreConfigCoroutine;
import app.di2.GoogleSignInCoroutine;
import app.di2.InviteLinkCoroutine;
import app.di2.PrefsHolder;
import app.di2.RepositoryBundle;
import app.di2.ShareDependencies;

import app.banner.Resource;

import kotlin.Unit;

public final class AuthViewModel extends ViewModel {

    public final AppDependencies coreConfigRepository;
    public final ShareDependencies subscriptionRepository;
    public final RepositoryBundle signInRepository;
    public final ViewModelHelper authTracker;
    public final PrefsHolder configStore;
    public final ContextHolder sessionStore;

    public final MutableStateFlow<Resource<Unit>> versionCheckState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Resource<Unit>> versionCheckStateFlow = FlowKt.asStateFlow(versionCheckState);

    public final MutableStateFlow<Resource<List<OnBoardingData>>> configState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Resource<List<OnBoardingData>>> configStateFlow = FlowKt.asStateFlow(configState);

    public final MutableStateFlow<Resource<AuthData>> signInState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Resource<AuthData>> signInStateFlow = FlowKt.asStateFlow(signInState);

    public final MutableStateFlow<Resource<Unit>> submitState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Resource<Unit>> submitStateFlow = FlowKt.asStateFlow(submitState);

    public AuthViewModel(
            RepositoryBundle signInRepository,
            AppDependencies coreConfigRepository,
            ShareDependencies subscriptionRepository,
            PrefsHolder configStore,
            ContextHolder sessionStore,
            ViewModelHelper authTracker
    ) {
        this.signInRepository = signInRepository;
        this.coreConfigRepository = coreConfigRepository;
        this.subscriptionRepository = subscriptionRepository;
        this.configStore = configStore;
        this.sessionStore = sessionStore;
        this.authTracker = authTracker;
        // a boolean state flow is built here but not kept
        FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(Boolean.FALSE));
    }

    /**
     * Wraps CoreConfigCoroutine in a cold flow and launches it. The account is passed into
     * CoreConfigCollector so the later invite-link request can use it. Each call starts a separate
     * collection.
     */
    public final void getCoreConfig(GoogleSignInAccount account) {

        CoreConfigCoroutine coroutine = new CoreConfigCoroutine(coreConfigRepository, null);
        // FlowKt.flow defers the coroutine until launchIn collects it, then hands the coroutine
        // the collector to emit into.
        Flow coreConfig = FlowKt.flow((collector, continuation) -> coroutine.invoke((FlowCollector) collector, continuation));
        FlowKt.launchIn(FlowKt.onEach(coreConfig, new CoreConfigCollector(account, null)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Starts the sign-in request for the given account. Nothing runs until launchIn begins
     * collecting in the ViewModel scope.
     */
    public final void submitSignInData(GoogleSignInAccount account) {

        GoogleSignInCoroutine coroutine = new GoogleSignInCoroutine(signInRepository, account, null);
        Flow call = FlowKt.flow((collector, continuation) -> coroutine.invoke((FlowCollector) collector, continuation));
        FlowKt.launchIn(FlowKt.onEach(call, new SignInResultCollector(null)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Handles each emission of the core config flow. The emitted value itself is never read; only
     * the stored latest version decides what happens next.
     */
    private class CoreConfigCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        private final GoogleSignInAccount account;

        public CoreConfigCollector(GoogleSignInAccount account, Continuation<? super CoreConfigCollector> continuation) {
            this.account = account;
        }

        @Override
        public Object invoke(Resource<?> value, Continuation<? super Unit> continuation) {

            // A missing key leads to the invite-link path. A non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            String latestVersion = configStore.store.getValue("LATEST_VERSION");
            // an update is required when the configured latest version is above 129
            boolean isUpdateRequired = latestVersion != null && 129 < Integer.parseInt(latestVersion);

            // Example: LATEST_VERSION "130" sets versionCheckState to Success and stops here,
            // while "129" or an absent key falls through to the invite-link request.
            if (isUpdateRequired) {
                versionCheckState.setValue(new Resource.Success<>(Unit.INSTANCE));
            } else {

                // CreateInviteLinkState receives this ViewModel and collects every resource of the
                // invite-link flow. A new one is built on each config emission.
                CreateInviteLinkState createInviteLinkState = new CreateInviteLinkState(AuthViewModel.this, null);
                Function2<Object, Object, Object> collector = createInviteLinkState;
                InviteLinkCoroutine coroutine = new InviteLinkCoroutine(subscriptionRepository, account, null);

                Flow coreConfig = FlowKt.flow((linkCollector, linkContinuation) -> coroutine.invoke((FlowCollector) linkCollector, linkContinuation));

                FlowKt.launchIn(FlowKt.onEach(
                        coreConfig, collector
                )
                        , ViewModelKt.getViewModelScope(AuthViewModel.this));

            }

            return Unit.INSTANCE;
        }
    }

    /**
     * Forwards each sign-in resource unchanged into signInState, so every stage the sign-in flow
     * emits reaches observers in emission order.
     */
    private class SignInResultCollector implements Function2<Resource<?>, Continuation<? super Unit>, Object> {
        public SignInResultCollector(Continuation<? super SignInResultCollector> continuation) {
        }

        @Override
        public Object invoke(Resource<?> resource, Continuation<? super Unit> continuation) {
            Resource<?> data = resource;

            // The unchecked cast is not verified at runtime, so the payload type is only checked
            // when an observer reads it as AuthData.
            signInState.setValue((Resource<AuthData>) data);

            return Unit.INSTANCE;
        }
    }


}
