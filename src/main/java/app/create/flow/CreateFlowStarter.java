/*
 * When the context becomes available, passes the host, cast to CreateActivity, to the
 * CreateActivityAction returned by its generatedComponent, guarded by the host's injected flag.
 */
package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CreateFlowStarter implements OnContextAvailableListener {
    public final HiltBaseActivity host;

    // Runs the component injection only on the first call.
    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.host;
        if (!hiltBaseActivity.injected) {
            // The flag is set before the call, so a later callback skips it. Both casts throw
            // ClassCastException for a host or component of another type.
            hiltBaseActivity.injected = true;
            ((CreateActivityAction) hiltBaseActivity.generatedComponent()).onActivityReady((CreateActivity) hiltBaseActivity);
        }
    }

    public CreateFlowStarter(HiltBaseActivity hiltBaseActivity) {
        this.host = hiltBaseActivity;
    }
}
