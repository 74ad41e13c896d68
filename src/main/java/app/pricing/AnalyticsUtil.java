/*
 * A thin wrapper over one FirebaseAnalytics instance; trackEvent and track are further names for
 * logEvent.
 */
package app.pricing;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs a named screen or button event to Firebase Analytics, without parameters.
 */
public final class AnalyticsUtil {

    public final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsUtil(FirebaseAnalytics firebaseAnalytics) {
        // Fails at construction when given null, so logEvent always has an instance to call.
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public final void logEvent(String event) {
        // A null Bundle logs the event with no parameters.
        firebaseAnalytics.logEvent(event, null);
    }

    public final void trackEvent(String event) {
        logEvent(event);
    }

    public final void track(String event) {
        logEvent(event);
    }
}
