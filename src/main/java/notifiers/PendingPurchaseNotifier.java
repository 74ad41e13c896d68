/*
 * Runnable that holds a screen and a message, and shows that message as a toast when run.
 */
package notifiers;

import com.ixmedor.sub.presentation.details.DetailsActivity;

import app.image.NavigationExtKt;

/**
 * Shows a purchase notice on the details screen as a toast. The screen posts it with
 * runOnUiThread, so it runs on the UI thread. The first argument is the caller's notice kind (4,
 * the only one) and changes nothing.
 */
public final class PendingPurchaseNotifier implements Runnable {
    public final DetailsActivity activity;
    public final String message;

    public PendingPurchaseNotifier(int kind, DetailsActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // The held activity stays referenced until this runnable has run and been released.
        NavigationExtKt.showToast(activity, message);
    }
}
