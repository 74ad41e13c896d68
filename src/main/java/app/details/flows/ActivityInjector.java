/*
 * Contract that the generated component is cast to in order to inject a DetailsActivity.
 */
package app.details.flows;

import com.ixmedor.sub.presentation.details.DetailsActivity;

public interface ActivityInjector {
    void inject(DetailsActivity activity);
}
