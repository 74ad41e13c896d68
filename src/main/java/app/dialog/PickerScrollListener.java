/*
 * Once the number picker stops scrolling, this listener enables or disables the owning
 * PickerDialog's select button and shows or hides its error text. pickerList turns the picker's
 * index into a numeric string. When that number is at least minValue while the owner's shared-pref
 * check reports invalid, the error is shown and the button is greyed out and made unclickable. In
 * every other case the error is hidden and the button is restored.
 */
package app.dialog;

import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixmedor.get_sub.R;

import app.image.NavigationExtKt;

import app.binding.PickerDialogBinding;

/**
 * If state is idle means user has stop playing and re validate the
 * minimum value
 */
public final class PickerScrollListener implements NumberPicker.OnScrollListener {
    public final String[] pickerList;

    public final int minValue;

    public final PickerDialog owner;

    public PickerScrollListener(String[] pickerList, int minValue, PickerDialog owner) {
        this.pickerList = pickerList;
        this.minValue = minValue;
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChange(NumberPicker picker, int scrollState) {
        // Only the idle state is handled, so fling and touch-scroll states leave the button and
        // error text unchanged.
        if (scrollState == SCROLL_STATE_IDLE) {
            // picker.getValue() indexes pickerList, whose entries must parse as integers or
            // parseInt throws NumberFormatException. For example, with minValue 50, entry "100"
            // and an invalid pref, the error is shown.
            if (Integer.parseInt(this.pickerList[picker.getValue()]) >= this.minValue
                    && !this.owner.getSharedPref().isValid()) {
                PickerDialogBinding binding = this.owner.binding;
                AppCompatTextView textError = binding.textError;
                NavigationExtKt.makeVisible(textError);
                PickerDialogBinding binding2 = this.owner.binding;
                AppCompatButton selectBtn = binding2.buttonSelect;
                selectBtn.setTextColor(
                        ContextCompat.getColor(this.owner.requireContext(), R.color.colorButtonDisabled)
                );
                // Turning off clickability, not just greying the text, stops the button from
                // taking taps while the error is shown.
                selectBtn.setClickable(false);
            } else {
                PickerDialogBinding binding = this.owner.binding;
                AppCompatTextView textError = binding.textError;
                NavigationExtKt.makeGone(textError);
                PickerDialogBinding binding2 = this.owner.binding;
                AppCompatButton selectBtn = binding2.buttonSelect;
                selectBtn.setTextColor(
                        ContextCompat.getColor(this.owner.requireContext(), R.color.colorPrimary)
                );
                selectBtn.setClickable(true);
            }

        }
    }
}
