/*
 * Runs Hilt injection for the details screen when the activity's context becomes available. The
 * activity registers this listener in its constructor.
 */
package app.details.flows;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixmedor.sub.presentation.details.DetailsActivity;

/** Injects the activity the first time it is notified. */
public final class DetailsActivityInjectListener implements OnContextAvailableListener {
    public final HiltDetailsActivity activity;

    public DetailsActivityInjectListener(HiltDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltDetailsActivity activity = this.activity;
        // The flag is set before inject() runs, so any later notification skips a second
        // injection. The cast assumes the activity is a DetailsActivity.
        if (!activity.injected) {
            this.activity.injected = true;
            ((ActivityInjector) activity.generatedComponent())
                    .inject((DetailsActivity) activity);
        }
    }
}
