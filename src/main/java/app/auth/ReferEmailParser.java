/*
 * Handles the result of a Firebase dynamic-link lookup for AuthActivity. It takes the text after
 * the first "=" of the link and saves it as the refer e-mail in shared preferences. A missing link
 * or an empty result leaves preferences unchanged, and any exception is printed and swallowed.
 */
package app.auth;

import android.net.Uri;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.ixmedor.sub.presentation.auth.AuthActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReferEmailParser extends Lambda implements Function1 {
    public final AuthActivity activity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PendingDynamicLinkData linkResult = (PendingDynamicLinkData) obj;
        try {
            Uri uri = null;
            if (linkResult != null) {
                uri = linkResult.getLink();
            }
            // With no link there is no refer e-mail, so nothing is stored.
            if (uri == null) {
                return Unit.INSTANCE;
            }
            String linkText = String.valueOf(uri);
            // The refer e-mail is the text after the "=" of the link
            String email = linkText.substring(linkText.indexOf("=") + 1);
            Intrinsics.checkNotNullExpressionValue(email, "this as java.lang.String).substring(startIndex)");
            if (email.length() > 0) {
                // apply() writes asynchronously, so this callback does not block on disk.
                this.activity.getSharedPref().preferences.edit().putString("_refer_email", email).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unit is returned on every path, including after a caught exception.
        return Unit.INSTANCE;
    }

    public ReferEmailParser(AuthActivity activity) {
        super(1);
        this.activity = activity;
    }
}
