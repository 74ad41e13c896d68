// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInAccount: the
// account the sign-in stand-in signed in, for the e-mail in the Java system property
// "signin.email". Its id token is "stub-id-token:<email>", which the backend replacement verifies.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /** The account's stable id: a number made from the e-mail (Google's ids are numbers too). */
    public String getId() {
        return Long.toString(email.hashCode() & 0xffffffffL);
    }

    /**
     * Never null here; the real one is null unless an id token was requested.
     */
    public String getIdToken() {
        return "stub-id-token:" + email;
    }
}
