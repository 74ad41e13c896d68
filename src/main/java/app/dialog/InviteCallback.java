package app.dialog;

/**
 * Implemented by the fragment component; BaseDialogFragment hands it the invite dialog to inject.
 */
public interface InviteCallback {
    void onInvite(InviteDialogFragment dialog);
}
