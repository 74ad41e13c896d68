/*
 * Contract for the generated component, which is handed the AuthActivity once its context is
 * available.
 */
package app.auth;

import com.ixmedor.sub.presentation.auth.AuthActivity;

public interface AuthReadyListener {
    void onAuthReady(AuthActivity authActivity);
}
