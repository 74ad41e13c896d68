/*
 * Builds a single-choice dialog for picking the app language, with the entry for the language code
 * stored in private shared preferences already selected. A Ref.IntRef holds the selected index and
 * is shared by two listeners: the radio-item listener updates it on each tap, and the OK-button
 * listener receives it along with this dialog. Cancel is wired to a listener that does nothing.
 * The order of the languages array must match the index that the switch assigns to each stored
 * code.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Ref;

public final class LanguageDialog extends ListenerDialog {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Display names in picker order. Index i here corresponds to the switch case that assigns i;
     * for example, the stored code "hi" maps to 3, the fourth entry.
     */
    public final String[] languages = {
            "\u09ac\u09be\u0982\u09b2\u09be",
            "English",
            "Pilipino",
            "\u0939\u093f\u0902\u0926\u0940",
            "bahasa Indonesia",
            "Portugu\u00eas",
            "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd",
            "Ti\u1ebfng Vi\u1ec7t",
            "German",
            "French",
            "Russian"
    };

    @Override
    public final Dialog onCreateDialog(Bundle args) {
        Dialog it = null;
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // The index lives in an IntRef rather than a local int, so the listener objects built
            // below share it and can change it after this method returns.
            final Ref.IntRef currentLanguageIndex = new Ref.IntRef();
            SharedPreferences prefs =
                requireContext().getSharedPreferences(
                    "_my_shared_pref", Context.MODE_PRIVATE
                );
            // Uses the same preference file and key that the stored language is read from, with
            // "en" as the default when the key has never been written.
            String language = prefs.getString("_language_key", "en");
            // A missing value falls back to English
            switch (language != null ? language : "en") {
                // Matching is case-sensitive, so only the uppercase "BN" selects index 0; a
                // lowercase "bn" would fall through to the default.
                case "BN":
                    currentLanguageIndex.element = 0;
                    break;
                case "en":
                    currentLanguageIndex.element = 1;
                    break;
                case "fil":
                    currentLanguageIndex.element = 2;
                    break;
                case "hi":
                    currentLanguageIndex.element = 3;
                    break;
                case "in":
                    currentLanguageIndex.element = 4;
                    break;
                case "pt":
                    currentLanguageIndex.element = 5;
                    break;
                case "si":
                    currentLanguageIndex.element = 6;
                    break;
                case "vi":
                    currentLanguageIndex.element = 7;
                    break;
                case "de":
                    currentLanguageIndex.element = 8;
                    break;
                case "fr":
                    currentLanguageIndex.element = 9;
                    break;
                case "ru":
                    currentLanguageIndex.element = 10;
                    break;
                // Any code not listed selects index 1, the same entry as "en".
                default:
                    currentLanguageIndex.element = 1;
                    break;
            }
            // The dialog is styled with R.style.DialogTheme and anchored to the current activity.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragmentActivity, R.style.DialogTheme);
            // Passing currentLanguageIndex.element to setSingleChoiceItems makes the radio list
            // open on the stored language, while the listeners keep the Ref itself for later
            // updates.
            MaterialAlertDialogBuilder alertDialogBuilder =
                builder.setTitle(getString(R.string.label_choose_language))
                    .setPositiveButton(
                        requireContext().getResources().getString(R.string.label_ok),
                        new ConfirmChoiceListener(this, currentLanguageIndex)
                    )
                    .setNeutralButton(
                        requireContext().getResources().getString(R.string.label_cancel),
                        new NoOpClickListener()
                    )
                    .setSingleChoiceItems(
                        languages,
                        currentLanguageIndex.element,
                        new CheckedItemListener(currentLanguageIndex)
                    );

            // Setting the method to return as sure there is activity
            it = alertDialogBuilder.create();
            // show() is called on the new dialog before it is handed back to the fragment.
            it.show();
        }
        // Fails when there is no activity to build the dialog on
        if (it == null) {
            // Reached only when getActivity() returned null, because on every other path create()
            // has already set it.
            throw new IllegalStateException(getString(R.string.msg_activity_not_found));
        }
        return it;
    }
}
