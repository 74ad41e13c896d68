package app.banner;

import android.content.Context;

import app.contract.SharedPrefs;
import http.Interceptor;
import http.Request;
import http.Response;
import httpchain.RealInterceptorChain;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;

import java.util.TimeZone;

/**
 * Adds the same headers to every outgoing request: locale, authorization, package name, app
 * version and time zone.
 */
public final class AuthHeaderInterceptor implements Interceptor {
    public final Context context;
    public final SharedPrefs sharedPref;

    public AuthHeaderInterceptor(Context context, SharedPrefs sharedPref) {
        Intrinsics.f(sharedPref, "sharedPref");
        this.context = context;
        this.sharedPref = sharedPref;
    }

    @Override
    public final Response intercept(RealInterceptorChain chain) {
        Request request = chain.e;
        request.getClass();
        Request.Builder builder = new Request.Builder(request);

        String token = sharedPref.preferences.getString("_custom_token", null);
        String tokenType = sharedPref.preferences.getString("_custom_token_type", null);
        sharedPref.preferences.getString("_language_key", "en");

        String a2 = sharedPref.preferences.getString("_language_key", "en");
        String value = String.valueOf(a2);
        builder.c.a("App-Locale", value);
        // With no stored token or type, string concatenation sends the literal value "null null".
        builder.c.a("Authorization", tokenType + " " + token);
        builder.c.a("Package-Name", context.getPackageName());
        // The version is a constant here and is not read from the installed package.
        builder.c.a("Apk-Version", "129");
        String string = TimeZone.getDefault().getID();
        Intrinsics.e(string, "getID(...)");
        String timeZone = StringUtils.normalize(string);
        // The zone ID passes through StringUtils.normalize before it is sent.
        builder.c.a("Time-Zone", timeZone);
        return chain.a(builder.a());

    }

}
