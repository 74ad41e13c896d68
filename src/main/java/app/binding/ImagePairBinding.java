/*
 * Holds a card's left and right image views, with the right one also exposed as imageScreenshot.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class ImagePairBinding {
    @NonNull
    public final AppCompatImageView imageLeft;
    @NonNull
    public final AppCompatImageView imageRight;
    /** imageRight under the name the screenshot dialog reads. */
    public final AppCompatImageView imageScreenshot;

    public ImagePairBinding(CardView container, AppCompatImageView left, AppCompatImageView right) {
        this.imageLeft = left;
        this.imageRight = right;
        this.imageScreenshot = right;
    }
}
