/*
 * Single-method callback that hands a PickerDialog2 instance to onPicked.
 */
package app.dialog;

public interface PickerDialogListener {

    void onPicked(PickerDialog2 dialog);

}
