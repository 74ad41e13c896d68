/*
 * Holds the views of the sign-in activity's layout: the coordinator root plus the bindings of its
 * two included parts. The constructor stores each included binding once under its own name and
 * again under alias fields. screen is the same object as authScreenBinding, and splash and content
 * are the same object as splashScreenBinding, so code using any alias sees the same views.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.AuthScreenBinding;
import app.binding.DialogReferBonusBinding;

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
    public final DialogReferBonusBinding splashScreenBinding;
    /** splashScreenBinding under the name the click handler uses. */
    public final DialogReferBonusBinding splash;
    /** splashScreenBinding under the name the click dispatchers use. */
    public final DialogReferBonusBinding content;

    public AuthBinding(CoordinatorLayout rootView, AuthScreenBinding authScreenBinding, DialogReferBonusBinding splashScreenBinding) {
        this.rootView = rootView;
        this.authScreenBinding = authScreenBinding;
        this.screen = authScreenBinding;
        this.splashScreenBinding = splashScreenBinding;
        this.splash = splashScreenBinding;
        this.content = splashScreenBinding;
    }
}
