/*
 * Click handler for the message dialog's negative button. It passes the dialog to its
 * selectionListener's onSelected, and does nothing when no listener is set.
 */
package app.dialog;

import android.content.DialogInterface;

public final class NegativeClickListener implements DialogInterface.OnClickListener {

    public final MessageDialog dialog;

    public NegativeClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.dialog.selectionListener != null) {
            this.dialog.selectionListener.onSelected(this.dialog);
        }

    }
}
