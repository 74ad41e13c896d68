package app.create.flow;

import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;

/**
 * Dismisses the dialog on either choice.
 */
public final class WarningDialogListener implements ListenerDialog.SelectionListener {

    @Override
    public void onSelected(MessageDialog dialog) {
        // Both choices dismiss the dialog and do nothing else.
        dialog.dismiss();
    }

    @Override
    public void onUnselected(MessageDialog dialog) {
        dialog.dismiss();
    }
}
