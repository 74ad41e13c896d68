// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInClient: its
// sign-in intent opens the stand-in SignInHubActivity; signing out forgets the stored account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Activity activity;

    /**
     * The options are not kept.
     */
    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(activity, null);
        return Tasks.forResult(null);
    }
}
