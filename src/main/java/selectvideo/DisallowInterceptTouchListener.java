/*
 * On each touch event it asks the view's parent not to intercept, feeds the event to the view's
 * own onTouchEvent, and returns true so the event counts as consumed. ChooseVideoDialog installs
 * it on its root view.
 */
package selectvideo;

import android.view.MotionEvent;
import android.view.View;

// Stops the parent from intercepting touches so the view handles them itself.
public final class DisallowInterceptTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int defaultItem = ChooseVideoDialog.DEFAULT_ITEM;
        view.getParent().requestDisallowInterceptTouchEvent(true);
        view.onTouchEvent(motionEvent);
        return true;
    }
}
