package app.di2;

import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one preferences instance; a null argument throws at construction.
 */
public final class PrefsHolder {
    public final SharedPrefs sharedPref;

    public PrefsHolder(SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.sharedPref = sharedPref;
    }
}
