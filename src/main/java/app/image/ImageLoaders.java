/*
 * Thin Glide wrappers that load an image into an AppCompatImageView from a resource id, a string
 * or a Drawable. Three loaders take an int resource id, and they differ: one requests the resource
 * as a GIF through asGif, one binds the request to the view itself, and one binds it to a passed
 * Context. Every loader catches any Exception thrown while the request is built and only prints
 * its stack trace, so the caller never sees it. The remaining methods pick one of these loaders by
 * argument type and forward to it unchanged.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoaders {
    /**
     * Decodes with asGif, so the resource is meant to be a GIF. The id is boxed into an Integer so
     * that Glide's resource-id load overload is chosen.
     */
    public static final void loadResourceImage(AppCompatImageView appCompatImageView, Context context, int resId) {
        try {
            RequestManager requestManager = Glide.with(context);
            requestManager.asGif().load(Integer.valueOf(resId)).into(appCompatImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** loadResourceImage under the name the coin list calls. */
    public static final void loadDrawableImage(AppCompatImageView appCompatImageView, Context context, int resId) {
        loadResourceImage(appCompatImageView, context, resId);
    }

    /**
     * Glide.with(view) ties the request to whatever hosts the view rather than to a Context chosen
     * by the caller.
     */
    public static final void loadResourceIdImage(AppCompatImageView appCompatImageView, int resId) {
        try {
            Glide.with(appCompatImageView).load(Integer.valueOf(resId)).into(appCompatImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the view-bound loader, but scoped to the given Context. It has no asGif, so a resource
     * is decoded as an ordinary image.
     */
    public static final void loadResourceWithContext(AppCompatImageView appCompatImageView, Context context, int resId) {
        try {
            Glide.with(context).load(Integer.valueOf(resId)).into(appCompatImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes straight to Glide's string load, with no check or rewriting here.
     */
    public static final void loadUrlImage(AppCompatImageView appCompatImageView, Context context, String imageUrl) {
        try {
            Glide.with(context).load(imageUrl).into(appCompatImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void loadDrawableImage(AppCompatImageView appCompatImageView, Context context, Drawable drawable) {
        try {
            Glide.with(context).load(drawable).into(appCompatImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Names other callers use for the loaders above. */
    public static final void loadImage(AppCompatImageView appCompatImageView, Context context, String imageUrl) {
        loadUrlImage(appCompatImageView, context, imageUrl);
    }

    public static final void loadImage(AppCompatImageView appCompatImageView, Context context, Drawable drawable) {
        loadDrawableImage(appCompatImageView, context, drawable);
    }

    public static final void loadUrl(AppCompatImageView appCompatImageView, Context context, String imageUrl) {
        loadUrlImage(appCompatImageView, context, imageUrl);
    }

    /**
     * Unlike loadDrawableImage with an int, this int overload takes the non-GIF context loader.
     */
    public static final void loadDrawable(AppCompatImageView appCompatImageView, Context context, int resId) {
        loadResourceWithContext(appCompatImageView, context, resId);
    }

    /**
     * Shares the GIF path with loadDrawableImage(int).
     */
    public static final void loadGif(AppCompatImageView appCompatImageView, Context context, int resId) {
        loadResourceImage(appCompatImageView, context, resId);
    }
}
