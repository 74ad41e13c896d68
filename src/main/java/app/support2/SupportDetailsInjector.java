/*
 * Injects a SupportDetailsActivity's dependencies when its context becomes available, using the
 * component of the InjectableActivity that registered this listener.
 */
package app.support2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

public final class SupportDetailsInjector implements OnContextAvailableListener {
    public final InjectableActivity component;

    public SupportDetailsInjector(InjectableActivity component) {
        this.component = component;
    }

    // Inyecta la actividad una sola vez.
    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = component;
        // The flag is set before inject runs, so a later context-available callback skips
        // injection. The cast below requires the owning activity to be a SupportDetailsActivity;
        // any other subclass would throw ClassCastException.
        if (!injectableActivity.injected){
            injectableActivity.injected = true;
            SupportDetailsActivity activity = (SupportDetailsActivity) injectableActivity;
            ((ActivityInjector) injectableActivity.generatedComponent()).inject(activity);
        }
    }
}
