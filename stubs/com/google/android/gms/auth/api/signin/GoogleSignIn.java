// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignIn (there is no
// Google account service here). The signed-in e-mail is kept in the app's own preferences, so
// the last signed-in account is found again after a restart, until signOut().
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The extra in which the stand-in SignInHubActivity returns the signed-in e-mail. */
    static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.EMAIL";
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED */
    private static final int SIGN_IN_FAILED = 12500;
    private static final String PREFS = "com.google.android.gms.signin";
    private static final String KEY_EMAIL = "email";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_EMAIL, null);
        return email == null ? null : new GoogleSignInAccount(email);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        // A cancelled sign-in (no data) fails with 12500 here; the real call reports 12501,
        // sign-in cancelled.
        if (email == null || email.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED, "No account signed in")));
        }
        return Tasks.forResult(new GoogleSignInAccount(email));
    }

    static void store(Context context, String email) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_EMAIL, email).apply();
    }
}
