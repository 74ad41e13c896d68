/*
 * Holds the three views of one chooser card, typed in the constructor as card, shapeable image and
 * text view.
 */
package layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * One video card of the channel video chooser (item_choose_video).
 */
public final class AuthBinding {
    @NonNull
    public final View container;
    @NonNull
    public final View thumbnail;
    @NonNull
    public final View titleView;

    /**
     * The fields are widened to View, so callers must cast them to use image or text methods.
     */
    public AuthBinding(MaterialCardView container, ShapeableImageView thumbnail, TextView titleView) {
        this.container = container;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
    }
}
