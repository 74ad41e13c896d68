/*
 * Copies each new picker value into the owning PickerDialog's pickerPosition, so the dialog holds
 * the latest index without having to query the picker.
 */
package app.dialog;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    public final PickerDialog owner;

    public PickerValueListener(PickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.owner.pickerPosition = newVal;
    }
}
