package app.support2;

import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

/**
 * SupportDetailsInjector casts generatedComponent()'s result to this type and calls inject.
 */
public interface ActivityInjector {
    void inject(SupportDetailsActivity activity);
}
