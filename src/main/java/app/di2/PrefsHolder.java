package app.di2;

import app.prefs.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one preferences instance; a null argument throws at construction.
 */
public final class PrefsHolder {
    public final SharedPrefs sharedPref;
    /** The same preferences under the name the version check reads. */
    public final SharedPrefs store;

    public PrefsHolder(SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.sharedPref = sharedPref;
        this.store = sharedPref;
    }
}
