/*
 * Lets the user pick an amount from a NumberPicker whose labels, title and description depend on
 * pickerTag: view, like, subscribe, comment, or duration for anything else. pickerTag and
 * pickerPosition survive recreation through the instance-state bundle. onCreateView sets binding.
 * onViewCreated then fills the picker from a JSON array stored in SharedPrefs, selects
 * pickerPosition, builds the purchase-link message, and installs value, scroll and select
 * listeners. The scroll listener is handed the items and getMaxAmount's result. gson and
 * sharedPref must be set before onViewCreated, or their getters throw.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import app.prefs.SharedPrefs;
import app.click.ClickDispatcher2;
import app.click.DispatchClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.binding.PickerDialogBinding;
import kotlin.text.StringsKt;

public final class PickerDialog extends HiltDialogFragmentBase {

    /**
     * Used both as the picker's minimum value and as the start index of the link search, so
     * changing it moves both.
     */
    public static final int DEFAULT_VALUE2 = 0;
    public PickerDialogBinding binding;
    public Gson gson;
    public FirebaseCrashlytics firebaseCrashlytics;
    public SharedPrefs sharedPref;
    /**
     * Chooses the pref keys and strings. Any value other than the four known tags, null included,
     * falls to the duration branch.
     */
    public String pickerTag;

    /**
     * Index into the picker items, used as the starting value. onCreate restores it from state.
     */
    public int pickerPosition;


    public PickerDialog() {
    }

    /**
     * Only the duration tag reads DURATION_MAXIMUM_PICKER_AMOUNT; every other tag shares the
     * campaign key. A null pref gives 300. A non-numeric one makes parseInt throw
     * NumberFormatException, which onViewCreated catches.
     */
    public final int getMaxAmount() {
        int maximum;
        if (Intrinsics.areEqual(this.pickerTag, "duration")) {
            String max = getSharedPref().getString("DURATION_MAXIMUM_PICKER_AMOUNT");
            maximum = max != null ? Integer.parseInt(max) : 300;
        } else {
            String max = getSharedPref().getString("CAMPAIGN_MAXIMUM_PICKER_AMOUNT");
            maximum = max != null ? Integer.parseInt(max) : 300;
        }

        return maximum;
    }

    /**
     * Uses the same tag dispatch as getTitle, so an unknown or null tag gets the duration text.
     */
    public final String getDescription() {
        if (Intrinsics.areEqual(this.pickerTag, "view")) {
            return getString(R.string.desc_view_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "like")) {
            return getString(R.string.desc_like_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "subscribe")) {
            return getString(R.string.desc_subs_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "comment")) {
            return getString(R.string.desc_comment_picker);
        } else {
            return getString(R.string.desc_duration_picker);
        }
    }

    /**
     * Each tag reads a JSON string array from its own pref key, and unknown tags use the duration
     * list. A null result fails the not-null check and throws, which onViewCreated catches, so the picker is
     * left unconfigured.
     */
    public final String[] getPickerItems() {
        String[] items;
        if (Intrinsics.areEqual(this.pickerTag, "view")) {
            String viewItems = getSharedPref().getString("VIEWS_NUMBER_PICKER_ITEMS");
            // Gson.fromJson returns null for a null pref string, which leads to the failure path
            // described above.
            items = getGson().fromJson(viewItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(items, "fromJson(...)");
        } else if (Intrinsics.areEqual(this.pickerTag, "like")) {
            String likeItems = getSharedPref().getString("LIKE_NUMBER_PICKER_ITEMS");
            items = getGson().fromJson(likeItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(items, "fromJson(...)");
        } else if (Intrinsics.areEqual(this.pickerTag, "subscribe")) {
            String subsItems = getSharedPref().getString("SUBS_NUMBER_PICKER_ITEMS");
            items = getGson().fromJson(subsItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(items, "fromJson(...)");
        } else if (Intrinsics.areEqual(this.pickerTag, "comment")) {
            String commentItems = getSharedPref().getString("COMMENT_NUMBER_PICKER_ITEMS");
            items = getGson().fromJson(commentItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(items, "fromJson(...)");
        } else {
            String durationItems = getSharedPref().getString("DURATION_NUMBER_PICKER_ITEMS");
            items = getGson().fromJson(durationItems, String[].class);
            Intrinsics.checkNotNullExpressionValue(items, "fromJson(...)");
        }
        return items;
    }

    public final String getTitle() {
        if (Intrinsics.areEqual(this.pickerTag, "view")) {
            return getString(R.string.title_view_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "like")) {
            return getString(R.string.title_like_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "subscribe")) {
            return getString(R.string.title_subs_picker);
        } else if (Intrinsics.areEqual(this.pickerTag, "comment")) {
            return getString(R.string.title_comment_picker);
        } else {
            return getString(R.string.title_duration_picker);
        }
    }


    // Turns the "purchase now" part of the error message into a colored link.
    public final void showPurchaseMessage() {
        // Any failure, such as a missing binding or context, is printed and reported to
        // Crashlytics, and textError is left unchanged.
        try {
            String errorContent = getString(R.string.msg_campaign_select_error);
            SpannableString ss = new SpannableString(errorContent);

            // A click on the link calls actionListener.onAction, inherited from ListenerDialog.
            // With no listener set, the click does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Intrinsics.checkNotNullParameter(widget, "widget");

                    ListenerDialog.ActionListener listener = PickerDialog.this.actionListener;
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            };

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.blue_600));

            String targetText = getString(R.string.msg_purchase_now);
            // Case-sensitive search (ignoreCase false) starting at index 0. It returns -1 when the
            // text is absent.
            int indices = StringsKt.indexOf(ss, targetText, DEFAULT_VALUE2, false);

            // Both spans cover the same range, from the match up to its end, exclusive at both
            // ends. For example, a match at 20 with a 12-character target spans 20 to 32.
            if (indices > 0) {
                ss.setSpan(clickableSpan,
                        indices, (indices + targetText.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ss.setSpan(colorSpan, indices, (indices + targetText.length()),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((AppCompatTextView) binding.textError).setText(ss);
            ((AppCompatTextView) binding.textError).setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            e.printStackTrace();
            firebaseCrashlytics.recordException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Runs only on recreation, when the bundle holds what onSaveInstanceState wrote.
        // String.valueOf turns a missing tag into the text "null", which the getters treat as the
        // duration tag.
        if (savedState != null) {
            this.pickerTag = String.valueOf(savedState.getString("_picker_tag_"));
            // Bundle.getInt returns 0 when the key is absent.
            this.pickerPosition = savedState.getInt("_picker_position_");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // binding must be assigned here, because onViewCreated and showPurchaseMessage read its views.
        this.binding = PickerDialogBinding.inflate(getLayoutInflater());
        MaterialCardView root = (MaterialCardView) this.binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the two keys that onCreate reads back after recreation.
        outState.putString("_picker_tag_", this.pickerTag);
        outState.putInt("_picker_position_", this.pickerPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((AppCompatButton) binding.buttonCancel).setOnClickListener(new ClickDispatcher2(8, this));
        try {
            ((AppCompatTextView) binding.textTitle).setText(getTitle());
            ((AppCompatTextView) binding.textDesc).setText(getDescription());

            // Throws on missing or invalid pref data. The catch then skips all setup below, so the
            // picker stays unconfigured.
            String[] pickerItems = getPickerItems();
            NumberPicker picker = (NumberPicker) binding.picker;
            picker.setMinValue(DEFAULT_VALUE2);
            // The picker's values are indices and setDisplayedValues supplies the labels. With 5
            // items the maximum is 4. An empty array gives -1, which NumberPicker rejects with an
            // exception that is caught below.
            picker.setMaxValue(pickerItems.length - 1);
            picker.setDisplayedValues(pickerItems);
            // Set after the range and labels, so the position is checked against this list's
            // bounds.
            picker.setValue(pickerPosition);

            // Read before the listeners are built because the scroll listener receives it as a
            // fixed value.
            int maxAmount = getMaxAmount();

            showPurchaseMessage();

            ((NumberPicker) binding.picker).setOnValueChangedListener(new PickerValueListener(this));

            ((NumberPicker) binding.picker).setOnScrollListener(new PickerScrollListener(pickerItems, maxAmount, this));

            ((AppCompatButton) binding.buttonSelect).setOnClickListener(new DispatchClickListener(3, this, pickerItems));

        } catch (Exception e) {
            // A failure here leaves every later listener unset; the cancel button is wired before.
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        Dialog dialog = super.onCreateDialog(savedState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            // Transparent background so that only the card layout's shape shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        WindowManager.LayoutParams attr = null;
        if (dialog.getWindow() != null) {
            attr = dialog.getWindow().getAttributes();
        }

        if (attr != null) {
            attr.windowAnimations = R.style.DialogFadeAnimation;
        }
        // Only outside taps are blocked; the back key can still cancel.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws when gson was never set,
     * so the return null after it is never reached.
     */
    public Gson getGson() {
        Gson gson2 = this.gson;
        if (gson2 != null) {
            return gson2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gson");
        return null;
    }

    /**
     * Throws the same way as getGson when sharedPref was never set.
     */
    public SharedPrefs getSharedPref() {
        SharedPrefs sharedPrefs = this.sharedPref;
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
        return null;
    }
}
