// Stand-in for Google Sign-In's com.google.android.gms.auth.api.signin.GoogleSignInOptions
// (play-services-auth; there is no Google account service here, so what is asked for changes
// nothing: the sign-in stand-in always gives the e-mail and an id token).
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        /**
         * The server client id is ignored; the real builder uses it for the token.
         */
        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
