package app.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;

/**
 * Binds the picker dialog layout; every view is required, and inflate throws rather than return a
 * partial binding.
 */
public final class PickerDialogBinding {
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View buttonCancel;
    @NonNull
    public final View buttonSelect;
    @NonNull
    public final ViewGroup picker;
    @NonNull
    public final View textDesc;
    @NonNull
    public final TextView textError;
    @NonNull
    public final TextView textTitle;
    public PickerDialogBinding(ViewGroup root, View button_cancel, View button_select, ViewGroup picker, View desc, TextView textError, TextView title) {
        this.root = root;
        this.buttonCancel = button_cancel;
        this.buttonSelect = button_select;
        this.picker = picker;
        this.textDesc = desc;
        this.textError = textError;
        this.textTitle = title;
    }
    public static PickerDialogBinding inflate(@NonNull final LayoutInflater li) {
        // Inflated without a parent and not attached, so the caller decides where the root goes.
        View lin = li.inflate(R.layout.dialog_picker, null, false);
        int id = R.id.btn_cancel;
        // id is set before each lookup, so when one returns null the exception below names that
        // resource. Lookups run in this fixed order, and the first missing view is the one
        // reported.
        AppCompatButton cancel = (AppCompatButton) p4.a_2.w(id, lin);
        if (cancel != null) {
            id = R.id.btn_select;
            AppCompatButton select = (AppCompatButton) p4.a_2.w(id, lin);
            if (select != null) {
                id = R.id.picker;
                NumberPicker picker_min = (NumberPicker) p4.a_2.w(id, lin);
                if (picker_min != null) {
                    id = R.id.text_desc;
                    AppCompatTextView desc = (AppCompatTextView) p4.a_2.w(id, lin);
                    if (desc != null) {
                        id = R.id.text_error;
                        AppCompatTextView error = (AppCompatTextView) p4.a_2.w(id, lin);
                        if (error != null) {
                            id = R.id.text_title;
                            AppCompatTextView title = (AppCompatTextView) p4.a_2.w(id, lin);
                            if (title != null) {
                                // The layout root must be a MaterialCardView, or this cast throws
                                // ClassCastException.
                                return new PickerDialogBinding((MaterialCardView) lin, cancel, select, picker_min, desc, error, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        Resources resources = lin.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }
}
