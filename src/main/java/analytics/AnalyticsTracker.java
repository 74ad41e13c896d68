/*
 * Sends a named Firebase Analytics event with string parameters, first attaching the stored user
 * id when one exists.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.SharedPrefs;

import java.util.Map;

public final class AnalyticsTracker {
    public final SharedPrefs prefs;
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(SharedPrefs prefs, FirebaseAnalytics firebaseAnalytics) {
        Intrinsics.checkNotNullParameter(prefs, "sharedPref");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
        this.prefs = prefs;
        this.analytics = firebaseAnalytics;
    }

    public final void logEvent(String eventName, Map<String, String> params) {
        try {
            String id = prefs.getUserId();
            // A null id skips setUserId, so Firebase keeps whatever user id it already had.
            if (id != null) {
                analytics.setUserId(id);
            }

            Bundle bundle = new Bundle();
            // Each entry is printed and copied as a string; any exception, such as a null params
            // map, is printed and the event is dropped.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                System.out.println((key + " = " + value));
                bundle.putString(key, value);
            }
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
