/*
 * Inflates a picker dialog layout and binds its cancel and select buttons, number picker, and
 * title, description and error texts. inflate looks the children up in a fixed order and either
 * returns a binding or throws a NullPointerException naming the first missing id.
 */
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
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

public final class PickerDialogBinding {
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View buttonCancel;
    @NonNull
    public final AppCompatButton buttonSelect;
    /**
     * The field is typed ViewGroup though it holds a NumberPicker, so code that needs the picker's
     * value range or listener API must cast it back.
     */
    @NonNull
    public final ViewGroup picker;
    @NonNull
    public final View textDesc;
    @NonNull
    public final AppCompatTextView textError;
    @NonNull
    public final TextView textTitle;
    /**
     * button_cancel and desc are stored in fields typed View, so button and text methods on them
     * need a cast.
     */
    public PickerDialogBinding(MaterialCardView root, AppCompatButton button_cancel, AppCompatButton button_select, NumberPicker picker, AppCompatTextView desc, AppCompatTextView textError, AppCompatTextView title) {
        this.root = root;
        this.buttonCancel = button_cancel;
        this.buttonSelect = button_select;
        this.picker = picker;
        this.textDesc = desc;
        this.textError = textError;
        this.textTitle = title;
    }
    public static PickerDialogBinding inflate(@NonNull final LayoutInflater li) {
        // No parent is given, so layout params declared on the root element are not applied at
        // inflation, and the view is not attached anywhere.
        View lin = li.inflate(R.layout.dialog_picker, null, false);
        int id = R.id.btn_cancel;
        AppCompatButton cancel = (AppCompatButton) ViewBindings.findChildViewById(lin, id);
        if (cancel != null) {
            id = R.id.btn_select;
            AppCompatButton select = (AppCompatButton) ViewBindings.findChildViewById(lin, id);
            if (select != null) {
                id = R.id.picker;
                NumberPicker picker_min = (NumberPicker) ViewBindings.findChildViewById(lin, id);
                if (picker_min != null) {
                    id = R.id.text_desc;
                    AppCompatTextView desc = (AppCompatTextView) ViewBindings.findChildViewById(lin, id);
                    if (desc != null) {
                        id = R.id.text_error;
                        AppCompatTextView error = (AppCompatTextView) ViewBindings.findChildViewById(lin, id);
                        if (error != null) {
                            id = R.id.text_title;
                            AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(lin, id);
                            if (title != null) {
                                // The root must be a MaterialCardView; any other root type throws
                                // ClassCastException here, after all six lookups succeed.
                                return new PickerDialogBinding((MaterialCardView) lin, cancel, select, picker_min, desc, error, title);
                            }
                        }
                    }
                }
            }
        }
        // This is reached when a lookup returned null, and id names that lookup.
        Resources resources = lin.getResources();
        String name = resources.getResourceName(id);
        String string = "Missing required view with ID: ";
        String s = string + name;
        throw new NullPointerException(s);
    }
}
