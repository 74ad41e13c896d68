package app.auth;

import com.ixmedor.sub.presentation.auth.AuthActivity;

/**
 * Registered by the InjectableActivity constructor. Its a() hands the activity to the injector.
 */
public final class BackPressCallback implements b.b_2 {
    public final InjectableActivity host;

    public BackPressCallback(InjectableActivity injectableActivity) {
        this.host = injectableActivity;
    }

    @Override
    public final void a() {
        InjectableActivity injectableActivity = this.host;
        // The injected flag ensures injection runs only once, even if a() is called again.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((AuthReadyListener) injectableActivity.l()).onAuthReady((AuthActivity) injectableActivity);
        }
    }
}
