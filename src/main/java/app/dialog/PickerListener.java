/*
 * Declares a single callback, onPicked, that receives a PickerDialog.
 */
package app.dialog;

public interface PickerListener {
    void onPicked(PickerDialog pickerDialog);
}
