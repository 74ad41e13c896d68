/*
 * Inflates dialog_success and builds its binding in one step, failing fast if the icon or the
 * close button is missing from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixmedor.get_sub.R;

/**
 * Binds dialog_success, the purchase-success dialog: its animated icon and its close button.
 */
public final class DialogSuccessBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final Button container;

    public DialogSuccessBinding(ConstraintLayout root, ImageView icon, Button container) {
        this.root = root;
        this.icon = icon;
        this.container = container;
    }

    /**
     * Looks up the views in a fixed order, icon first and then container; the first one missing
     * stops the search.
     */
    @NonNull
    public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the returned root
        // goes.
        View view = inflater.inflate(R.layout.dialog_success, null, false);
        // id always holds the last id searched, so the exception below can name the view that was
        // not found.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.container;
            Button container = (Button) ViewBindings.findChildViewById(view, id);
            if (container != null) {
                return new DialogSuccessBinding((ConstraintLayout) view, icon, container);
            }
        }
        // Example: if the icon is found but the container is not, id is R.id.container, and the
        // message ends with that entry's full resource name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
