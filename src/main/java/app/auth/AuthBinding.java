package app.auth;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.AuthScreenBinding;
import app.binding.SplashBinding;

/**
 * Binds activity_auth: the root and its two included parts.
 */
public final class AuthBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AuthScreenBinding authScreenBinding;
    /** authScreenBinding under the name the sign-in collector uses. */
    public final AuthScreenBinding screen;
    @NonNull
    public final SplashBinding splashScreenBinding;

    public AuthBinding(CoordinatorLayout rootView, AuthScreenBinding authScreenBinding, SplashBinding splashScreenBinding) {
        this.rootView = rootView;
        this.authScreenBinding = authScreenBinding;
        this.screen = authScreenBinding;
        this.splashScreenBinding = splashScreenBinding;
    }
}
