package app.dialog;

/**
 * Base of dialogs that need nothing injected; it only carries ListenerDialog's callbacks.
 */
public abstract class CustomDialogFragment extends ListenerDialog {
}
