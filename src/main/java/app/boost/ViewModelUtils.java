/*
 * Static helpers for view model providers and preference writes. Several names all return the host
 * activity's default view model factory or its view model store. The rest are a string joiner,
 * asynchronous SharedPreferences writes, and a mapping from code to direction name.
 */
package app.boost;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelUtils {
    /**
     * Uses the activity's default factory, so view models are created as they would be for the
     * activity. The message labels the null check, and requireActivity throws when the fragment is
     * detached.
     */
    public static ViewModelProvider.Factory requireDefaultFactory(Fragment fragment, String message) {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, message);
        return factory;
    }

    /** requireDefaultFactory under the name the view model providers call. */
    public static ViewModelProvider.Factory defaultFactory(Fragment fragment, String message) {
        return requireDefaultFactory(fragment, message);
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String message) {
        return requireDefaultFactory(fragment, message);
    }

    public static ViewModelProvider.Factory activityFactory(Fragment fragment, String message) {
        return requireDefaultFactory(fragment, message);
    }

    /** The activity's view model store (ComponentRegistrarImpl.requireViewModelStore). */
    public static ViewModelStore viewModelStore(Fragment fragment, String message) {
        return ComponentRegistrarImpl.requireViewModelStore(fragment, message);
    }

    public static ViewModelStore getActivityViewModelStore(Fragment fragment, String message) {
        return ComponentRegistrarImpl.requireViewModelStore(fragment, message);
    }

    /**
     * Joins the text and numbers in order, so ("Page ", 2, " of ", 5) gives "Page 2 of 5".
     */
    public static String concat(String first, int firstNumber, String second, int secondNumber) {
        return first + firstNumber + second + secondNumber;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * disk write failure is not reported to the caller.
     */
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Maps 1 to "INBOUND", 2 to "OUTBOUND", and any other value to the text "null".
     */
    public static String directionName(int value) {
        if (value == 1) {
            return "INBOUND";
        }
        if (value == 2) {
            return "OUTBOUND";
        }
        return "null";
    }

    /**
     * Behaves exactly like putString; this variant and putBooleanPref only forward their
     * arguments.
     */
    public static void putStringPref(SharedPreferences preferences, String key, String value) {
        putString(preferences, key, value);
    }

    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        putBoolean(preferences, key, value);
    }
}
