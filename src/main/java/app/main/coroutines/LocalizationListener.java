/*
 * A one-method bridge from the dialog's cancel callback to the activity it was constructed with.
 */
package app.main.coroutines;

import com.ixmedor.sub.presentation.main.MainActivity;

import app.dialog.ListenerDialog;

/**
 * Told by the language dialog once a language is chosen and stored: MainActivity starts again, so
 * its texts come up in that language.
 */
public final class LocalizationListener implements ListenerDialog.CancelListener {
    public final MainActivity activity;

    public LocalizationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        // recreate runs the activity through a full stop and create, so the stored language is
        // applied as it starts again.
        activity.recreate();
    }
}
