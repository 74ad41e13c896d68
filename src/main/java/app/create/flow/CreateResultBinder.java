package app.create.flow;

import com.ixmedor.sub.presentation.create.CreateActivity;
import app.dialog.ListenerDialog;
import offer.OfferResult;

/**
 * Confirm callback that hands the chosen OfferResult to CreateActivity.onOfferResult along with
 * its activity.
 */
public final class CreateResultBinder implements ListenerDialog.ConfirmListener {
    public final CreateActivity activity;

    @Override
    public final void onConfirm(OfferResult offerResult) {
        CreateActivity.onOfferResult(this.activity, offerResult);
    }

    public CreateResultBinder(CreateActivity createActivity) {
        this.activity = createActivity;
    }
}
