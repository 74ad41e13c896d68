package app.dialog;

/**
 * Callback that receives the invite dialog instance it concerns.
 */
public interface InviteCallback {
    void onInvite(InviteDialogFragment dialog);
}
