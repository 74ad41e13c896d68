/*
 * Asks the SupportDetailsActivity to scroll to its latest content whenever a press begins on the
 * view this listener is attached to.
 */
package app.support2;

import android.view.MotionEvent;
import android.view.View;

import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

public final class SupportDetailsTouchListener implements View.OnTouchListener {
    public final SupportDetailsActivity activity;

    public SupportDetailsTouchListener(SupportDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SupportDetailsActivity supportDetailsActivity = activity;
        // Only ACTION_DOWN triggers the scroll, so a single gesture scrolls once instead of on
        // every move event.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            supportDetailsActivity.scrollToLatest();
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch in its
        // usual way.
        return false;
    }
}
