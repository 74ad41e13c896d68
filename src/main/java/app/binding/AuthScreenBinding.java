/*
 * Holds the sign-in part's views: the logo, a LinearLayout used as the sign-in button, a group, a
 * progress bar and a login text, plus the part's root and a separate authScreen layout. The
 * constructor only stores what it is given, in parameter order.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Binds auth_screen, the sign-in part of activity_auth; AuthActivity looks the views up.
 */
public final class AuthScreenBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView appLogo;
    @NonNull
    public final ConstraintLayout authScreen;
    @NonNull
    public final LinearLayout btnAuth;
    @NonNull
    public final Group groupAuth;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView textLogin;

    /**
     * The two ConstraintLayout parameters come first and third; the compiler cannot catch rootView
     * and authScreen being swapped.
     */
    public AuthScreenBinding(
            ConstraintLayout rootView, AppCompatImageView appLogo, ConstraintLayout authScreen, LinearLayout btnAuth,
            Group groupAuth, ProgressBar progressBar, AppCompatTextView textLogin
    ) {
        this.rootView = rootView;
        this.appLogo = appLogo;
        this.authScreen = authScreen;
        this.btnAuth = btnAuth;
        this.groupAuth = groupAuth;
        this.progressBar = progressBar;
        this.textLogin = textLogin;
    }
}
