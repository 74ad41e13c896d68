/*
 * Measures the hint target from a live view, so the highlight matches where that view is at the
 * moment.
 */
package hint;

import android.view.View;

/** A hint on one view; its bounds are taken from where the view is on screen. */
public final class ViewHintTarget extends HintTarget {
    public final View view;

    public ViewHintTarget(View view, CharSequence title, CharSequence description) {
        super(title, description);
        this.view = view;
    }

    @Override
    public void prepare() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Bounds take the view's current size; a view not yet laid out gives zero width and
        // height.
        bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
