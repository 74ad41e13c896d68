/*
 * Maps a list index to a language code, saves both the code and the index in the preferences file,
 * then changes the process default locale and the configuration of the given context's Resources.
 * Screens already shown keep their texts until they are created again.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app language: stores the chosen language and applies it to the process default
 * locale and the shared Resources, as LocaleAwareActivity does at each activity start.
 */
public final class LocaleHelper {

    /** Language codes, in the order LanguageDialog lists the languages. */
    public static final String[] LANGUAGE_CODES = {"BN", "en", "fil", "hi", "in", "pt", "si", "vi", "de", "fr", "ru"};

    /**
     * Applies the language at the given index of LANGUAGE_CODES; an index outside it means English.
     */
    public static void applyLanguage(Context context, int index) {
        // Example: index 11 or -1 falls back to 1, which is "en".
        if (index < 0 || index >= LANGUAGE_CODES.length) {
            index = 1;
        }
        String language = LANGUAGE_CODES[index];
        SharedPreferences sharedPreferences = context.getSharedPreferences("_my_shared_pref", Context.MODE_PRIVATE);
        // Both the code and the index are stored; apply writes to disk in the background, so the
        // method returns before the file is written.
        sharedPreferences.edit().putString("_language_key", language).putInt("_current_locale", index).apply();
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // A copy of the current configuration, so only its locale is changed and the rest is kept.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
