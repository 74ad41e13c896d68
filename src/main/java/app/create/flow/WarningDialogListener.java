/*
 * Closes the warning dialog on both choices with the same two false flags and takes no other
 * action.
 */
package app.create.flow;

import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;

/**
 * Dismisses the dialog on either choice.
 */
public final class WarningDialogListener implements ListenerDialog.SelectionListener {

    @Override
    public void onSelected(MessageDialog dialog) {
        // Zero makes both dismissal flags false.
        int dismiss = 0;
        dialog.dismissDialog(dismiss != 0, dismiss != 0);
    }

    @Override
    public void onUnselected(MessageDialog dialog) {
        int dismiss = 0;
        dialog.dismissDialog(dismiss != 0, dismiss != 0);
    }
}
