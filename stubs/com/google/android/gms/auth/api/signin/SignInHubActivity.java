// Stand-in for Google Sign-In's account picker activity: it shows nothing and at once returns the
// account for the e-mail in the Java system property "signin.email" (RESULT_OK, and the account is
// kept as the last signed-in one), or RESULT_CANCELED with no account when none is set.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("signin.email", "").trim();
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            GoogleSignIn.store(this, email);
            setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email));
        }
        finish();
    }
}
