/*
 * OkHttp interceptor that copies each outgoing request, adds locale, authorization, package,
 * app-version and time-zone headers, then passes the copy down the chain. The token, token type
 * and locale are read from the shared preferences on every request, so a change there applies from
 * the next call onward.
 */
package app.banner;

import android.content.Context;

import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.TimeZone;

public final class AuthHeaderInterceptor implements Interceptor {
    public final Context context;
    public final SharedPrefs sharedPref;

    public AuthHeaderInterceptor(Context context, SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.context = context;
        this.sharedPref = sharedPref;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.getClass();
        Request.Builder builder = request.newBuilder();

        String token = sharedPref.preferences.getString("_custom_token", null);
        String tokenType = sharedPref.preferences.getString("_custom_token_type", null);
        sharedPref.preferences.getString("_language_key", "en");

        // The locale falls back to "en" when the key is unset.
        String a2 = sharedPref.preferences.getString("_language_key", "en");
        String value = String.valueOf(a2);
        builder.addHeader("App-Locale", value);
        // Built as "<type> <token>". With no stored values the header is the text "null null",
        // because string concatenation renders null that way.
        builder.addHeader("Authorization", tokenType + " " + token);
        builder.addHeader("Package-Name", context.getPackageName());
        builder.addHeader("Apk-Version", "129");
        // The device's current default zone ID, such as "Europe/Paris", is read on every request.
        String string = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(string, "getID(...)");
        builder.addHeader("Time-Zone", string);
        // The rebuilt request, not the original one, continues down the chain.
        return chain.proceed(builder.build());

    }

}
