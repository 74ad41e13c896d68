/*
 * Click handler for the message dialog's positive button. It passes the dialog to its
 * selectionListener's onUnselected, and does nothing when no listener is set.
 */
package app.dialog;

import android.content.DialogInterface;

public final class PositiveClickListener implements DialogInterface.OnClickListener {

    public final MessageDialog dialog;

    public PositiveClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.dialog.selectionListener != null) {
            this.dialog.selectionListener.onUnselected(this.dialog);
        }

    }
}
