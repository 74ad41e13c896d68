/*
 * Records in shared preferences that the user finished the rating flow.
 */
package app.details.flows;

import app.boost.ViewModelUtils;
import app.click.RatingHandler;
import com.ixmedor.sub.presentation.details.DetailsActivity;

public final class RateDialogListener implements RatingHandler.RatingCallback {
    public final DetailsActivity activity;

    public RateDialogListener(DetailsActivity detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public final void onComplete() {
        // Stores true under this key and nothing else.
        ViewModelUtils.putBooleanPref(activity.getSharedPref().preferences,
                "_user_rate_given_", true);
    }
}
