/*
 * Declares a single-method callback that hands a PremiumPackDialog to its implementer.
 */
package app.dialog;

public interface PremiumDialogCallback {
    void onResult(PremiumPackDialog dialog);
}
