// Stand-in for Firebase Analytics' com.google.firebase.analytics.FirebaseAnalytics (not served
// here): events and the user id go to the log only (tag "FirebaseAnalytics"), nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Any name is logged, while the real call drops names it finds invalid.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + (params == null ? "" : " " + params));
    }

    public void setUserId(String id) {
        Log.d(TAG, "user id " + id);
    }
}
