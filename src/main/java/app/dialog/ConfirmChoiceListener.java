package app.dialog;

import android.content.DialogInterface;

import app.locale.LocaleHelper;
import ee.o_2;

public final class ConfirmChoiceListener implements DialogInterface.OnClickListener {


    public final LanguageDialog dialog;
    public final o_2 checkedItem;


    /**
     * Reads checkedItem.q at click time, so later updates to the holder count. Applies it through
     * LocaleHelper, then notifies cancelListener if set, then calls u0(false, false).
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        LanguageDialog languageDialog = this.dialog;
        o_2 intRef = this.checkedItem;
        LocaleHelper.applyLanguage(languageDialog.o0(), intRef.q);
        ListenerDialog.CancelListener cancelListener = languageDialog.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        languageDialog.u0(false, false);
    }

    public ConfirmChoiceListener(LanguageDialog languageDialog, o_2 intRef) {
        this.dialog = languageDialog;
        this.checkedItem = intRef;
    }
}
