package app.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixmedor.sub.presentation.auth.AuthActivity;

/**
 * Registered by the InjectableActivity constructor. Its onContextAvailable hands the activity to the injector.
 */
public final class BackPressCallback implements OnContextAvailableListener {
    public final InjectableActivity host;

    public BackPressCallback(InjectableActivity injectableActivity) {
        this.host = injectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.host;
        // The injected flag ensures injection runs only once, even if this is called again.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((AuthReadyListener) injectableActivity.generatedComponent()).onAuthReady((AuthActivity) injectableActivity);
        }
    }
}
