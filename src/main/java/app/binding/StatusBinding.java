/*
 * Holds a status screen's ConstraintLayout root and its single status text view, both passed in
 * through the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textStatus;

    public StatusBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textStatus) {
        this.rootLayout = rootLayout;
        this.textStatus = textStatus;
    }
}
