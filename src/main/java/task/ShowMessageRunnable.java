/*
 * Deferred snackbar call: it captures the screen and the text when built and passes the text to
 * showSnackbar when run.
 */
package task;

import com.ixmedor.sub.presentation.main.MainActivity;

/**
 * Shows a message on the main screen's snackbar. The screen posts it with runOnUiThread, so it
 * runs on the UI thread. The first argument is the caller's message kind (5, the only one) and
 * changes nothing.
 */
public final class ShowMessageRunnable implements Runnable {
    public final MainActivity activity;
    public final String message;

    public ShowMessageRunnable(int kind, MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // The held activity stays reachable until this runnable has run.
        activity.showSnackbar(message);
    }
}
