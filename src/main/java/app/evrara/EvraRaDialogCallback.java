package app.evrara;

public interface EvraRaDialogCallback {
    /**
     * Gives the implementer the EvraRaDialog instance to work with.
     */
    void attachDialog(EvraRaDialog dialog);
}
