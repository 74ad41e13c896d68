/*
 * Stores the number picker's new value in the given PickerDialog2's position field on every
 * change, so that field always holds the latest selection; the old value and the picker argument
 * are ignored.
 */
package app.dialog;

import android.widget.NumberPicker;

import kotlin.jvm.internal.Intrinsics;

public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {
  public final PickerDialog2 dialog;

  public PickerValueChangeListener(final PickerDialog2 d) {
    dialog = d;

  }

  @Override
  public final void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {

    PickerDialog2 itemView = dialog;
    final int n = PickerDialog2.DEFAULT_POSITION;

    Intrinsics.checkNotNullParameter(itemView, "this$0");
    itemView.position = newVal;
  }
}
