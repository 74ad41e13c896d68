/*
 * Receives the ready CreateActivity from CreateFlowStarter's first context callback.
 */
package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;

public interface CreateActivityAction {
    void onActivityReady(CreateActivity createActivity);
}
