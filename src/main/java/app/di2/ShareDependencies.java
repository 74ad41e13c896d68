/*
 * Holds the context, preferences and error mapper that ShareTagsBlock uses to build share content.
 * Only sharedPref and errorHandler are null-checked, so a null context is stored as given and
 * would fail only when ShareTagsBlock reads it.
 */
package app.di2;

import android.content.Context;
import app.prefs.SharedPrefs;
import app.repository.ErrorMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ShareDependencies {
    public final Context context;
    /** The same context under the name the invite link reads. */
    public final Context localRepo;
    public final SharedPrefs sharedPref;
    public final ErrorMapper errorHandler;

    public ShareDependencies(Context context, SharedPrefs sharedPref, ErrorMapper errorHandler) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        Intrinsics.checkNotNullParameter(errorHandler, "errorHandler");

        this.context = context;
        this.localRepo = context;
        this.sharedPref = sharedPref;
        this.errorHandler = errorHandler;
    }
}
