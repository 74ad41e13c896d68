/*
 * Pairs a row's image, container, root and title views, and exposes each again under a second name
 * (imgChannel, rootLayout, txtVideoTitle) that always refers to the same object as its
 * counterpart.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class VideoItemBinding {
    public final ImageView thumbnail;
    public final ConstraintLayout container;
    public final View root;
    public final TextView titleView;
    /** The same views under the names ViewFragment uses. */
    public final ImageView imgChannel;
    public final View rootLayout;
    public final TextView txtVideoTitle;

    public VideoItemBinding(ShapeableImageView shapeableImageView, ConstraintLayout constraintLayout, ConstraintLayout rootLayout, TextView textView) {
        this.thumbnail = shapeableImageView;
        this.container = constraintLayout;
        this.root = rootLayout;
        this.titleView = textView;
        this.imgChannel = this.thumbnail;
        this.rootLayout = this.root;
        this.txtVideoTitle = this.titleView;
    }

    /**
     * Unlike the other constructor, the first ImageView becomes root and the second becomes
     * thumbnail, so argument order decides which image is treated as the thumbnail.
     */
    public VideoItemBinding(ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, TextView textView) {
        this.root = imageView;
        this.thumbnail = imageView2;
        this.container = constraintLayout;
        this.titleView = textView;
        this.imgChannel = this.thumbnail;
        this.rootLayout = this.root;
        this.txtVideoTitle = this.titleView;
    }
}
