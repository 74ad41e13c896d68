/*
 * Selection listener that closes the message dialog on either answer and does nothing else.
 */
package app.wallet;

import app.dialog.ListenerDialog;
import app.dialog.MessageDialog;

public final class CampaignDialogCallback implements ListenerDialog.SelectionListener {
    public CampaignDialogCallback() {}

    @Override public void onSelected(MessageDialog dialog) { dialog.dismissInternal(false, false); }
    @Override public void onUnselected(MessageDialog dialog) { dialog.dismissInternal(false, false); }
}
