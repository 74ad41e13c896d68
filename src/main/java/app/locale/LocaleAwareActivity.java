/*
 * Applies a stored language before normal activity creation. It reads a language code from private
 * shared preferences and pushes it into the default locale and the base context's resources.
 * Subclasses get this through onCreate, so they must call super.onCreate for the language to be
 * applied.
 */
package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public abstract class LocaleAwareActivity extends AppCompatActivity {
    // Applies the saved app language before the activity is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            Context baseContext = getBaseContext();

            String language = null;
            if(baseContext != null) {
                SharedPreferences sharedPreferences = baseContext.getSharedPreferences("_my_shared_pref", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                // Falls back to English when no language has been saved; a stored empty string
                // skips the locale change entirely.
                language = sharedPreferences.getString("_language_key", "en");

                if (language != null && language.length() != 0) {
                    Locale locale = new Locale(language);
                    Locale.setDefault(locale);
                    Resources resources = baseContext.getResources();
                    Configuration config = new Configuration(resources.getConfiguration());
                    config.setLocale(locale);
                    Context context = baseContext.createConfigurationContext(config);
                    // Updating the base context's Resources in place is what makes later string
                    // and layout lookups in this activity use the chosen locale.
                    resources.updateConfiguration(config, resources.getDisplayMetrics());
                    Intrinsics.checkNotNull(context);
                };
            };
        } catch (Exception e) {
            // Any failure while reading preferences or applying the locale is printed and ignored,
            // so creation continues with the current locale.
            e.printStackTrace();
        }
        // Runs after the locale is set, so resources loaded during creation already use it.
        super.onCreate(savedInstanceState);
    }
}
