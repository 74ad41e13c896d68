/*
 * Lets the user pick one string from items with a NumberPicker, with a title and description
 * chosen by pickerTag. position follows the wheel through onValueChanged, and Select hands the
 * index and its string to actionListener before closing. The tag, position and items survive
 * recreation: onSaveInstanceState writes them, items as Gson JSON, and onCreate reads them back
 * under the same keys, so gson must be set before onCreate runs with saved state.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import app.binding.PickerDialogBinding;

import com.google.gson.Gson;

/**
 * Lets the user choose one entry of items; the chosen index is left in position and reported to
 * actionListener, with its entry, when Select is tapped.
 */
public final class PickerDialog2 extends BaseDialogFragment {

    public static final int DEFAULT_POSITION = 0;

    public Gson gson;

    public PickerDialogBinding binding;
    /**
     * Chooses the title and description; view, like, subscribe and comment each have their own
     * strings, and any other value gets the duration strings.
     */
    public String pickerTag;
    /**
     * Index into items, shown first and reported on Select; kept current by onValueChanged.
     */
    public int position;
    /**
     * Starts empty; assigned from outside before showing, or restored from JSON in onCreate.
     */
    public String[] items = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing tag is restored as the text "null"
            pickerTag = String.valueOf(savedInstanceState.getString("_picker_tag_"));
            position = savedInstanceState.getInt("_picker_position_");
            String json = savedInstanceState.getString("_picker_items_");
            // Decoded from the JSON string onSaveInstanceState wrote under the same key.
            items = gson.fromJson(json, String[].class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PickerDialogBinding.inflate(getLayoutInflater());
        return (MaterialCardView) binding.root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("_picker_tag_", pickerTag);
        outState.putInt("_picker_position_", position);
        String json = gson.toJson(items);
        outState.putString("_picker_items_", json);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A failure here is printed and swallowed; the dialog stays open, set up only as far as it
        // got.
        try {

            ((AppCompatTextView) binding.textTitle).setText(getTitle());
            ((AppCompatTextView) binding.textDesc).setText(getDescription());

            // The range 0 to items.length minus 1 is set before the displayed values, so the
            // picker shows one row per entry, and the value is set last so position falls inside
            // that range. Example: three items give max 2, and position 2 shows the third entry.
            NumberPicker picker = (NumberPicker) binding.picker;
            picker.setMinValue(0);
            picker.setMaxValue(items.length - 1);
            picker.setDisplayedValues(items);
            picker.setValue(position);

            ((NumberPicker) binding.picker).setOnValueChangedListener(this::onValueChanged);
            ((AppCompatButton) binding.buttonSelect).setOnClickListener(this::onButtonClicked);
            ((AppCompatButton) binding.buttonCancel).setOnClickListener(v -> dismiss());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        WindowManager.LayoutParams params = dialog.getWindow() != null ? dialog.getWindow().getAttributes() : null;
        if (params != null) params.windowAnimations = R.style.DialogFadeAnimation;
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Keeps position in step with the wheel, so a later save or Select uses the row on screen.
     */
    private void onValueChanged(NumberPicker picker, int oldValue, int newValue) {
        position = newValue;
    }

    private void onButtonClicked(View v) {
        // Without an actionListener, Select only closes the dialog.
        if (this.actionListener != null) {
            // Example: items 1, 5, 10 with the wheel on the last row report index 2 and entry 10.
            this.actionListener.onItemPicked(position, items[position]);
        }

        dismiss();
    }

    /**
     * Reads pickerTag, so it must be set before onViewCreated; a tag restored as the text null
     * falls to the default branch.
     */
    public String getDescription() {
        String descString = "";
        switch (pickerTag) {
            case "view":
                descString = getString(R.string.desc_view_picker);
                break;

            case "like":
                descString = getString(R.string.desc_like_picker);
                break;

            case "subscribe":
                descString = getString(R.string.desc_subs_picker);
                break;

            case "comment":
                descString = getString(R.string.desc_comment_picker);
                break;

            default:
                descString = getString(R.string.desc_duration_picker);
                break;
        }
        return descString;
    }

    /**
     * Uses the same tag mapping as getDescription, returning the matching title string.
     */
    public String getTitle() {
        String titleString = "";
        switch (pickerTag) {
            case "view":
                titleString = getString(R.string.title_view_picker);
                break;

            case "like":
                titleString = getString(R.string.title_like_picker);
                break;

            case "subscribe":
                titleString = getString(R.string.title_subs_picker);
                break;

            case "comment":
                titleString = getString(R.string.title_comment_picker);
                break;

            default:
                titleString = getString(R.string.title_duration_picker);
                break;
        }
        return titleString;
    }

}
