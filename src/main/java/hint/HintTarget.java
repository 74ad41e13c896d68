/*
 * Holds the display settings that HintView reads once when it is built, and the bounds it reads
 * again while drawing and on touch; each subclass decides how bounds are measured.
 */
package hint;

import android.graphics.Rect;

/**
 * What a HintView highlights and how: title and description, colours (resource ids) and sizes.
 * prepare() fixes the target's bounds before the hint is shown.
 */
public abstract class HintTarget {
    public final CharSequence title;
    public final CharSequence description;
    /**
     * A colour resource id of 0 means unset, and HintView then uses its own fallback colour.
     */
    public int titleTextColorRes;
    public int titleTextSize = 20;
    public int descriptionTextColorRes;
    public int dimColorRes;
    public int outerCircleColorRes;
    /**
     * In dp; HintView multiplies it by screen density, so 44 becomes 88 px at density 2.
     */
    public int targetRadius = 44;
    public boolean cancelable = true;
    public boolean drawShadow;
    public final Rect bounds = new Rect();

    protected HintTarget(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    /** Fills bounds with the target's area on screen. */
    public abstract void prepare();
}
