package app.dialog;

import android.content.DialogInterface;

import app.locale.LocaleHelper;
import kotlin.jvm.internal.Ref;

public final class ConfirmChoiceListener implements DialogInterface.OnClickListener {


    public final LanguageDialog dialog;
    public final Ref.IntRef checkedItem;


    /**
     * Reads checkedItem.element at click time, so later updates to the holder count. Applies it through
     * LocaleHelper, then notifies cancelListener if set, then calls dismiss().
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        LanguageDialog languageDialog = this.dialog;
        Ref.IntRef intRef = this.checkedItem;
        LocaleHelper.applyLanguage(languageDialog.requireContext(), intRef.element);
        ListenerDialog.CancelListener cancelListener = languageDialog.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        languageDialog.dismiss();
    }

    public ConfirmChoiceListener(LanguageDialog languageDialog, Ref.IntRef intRef) {
        this.dialog = languageDialog;
        this.checkedItem = intRef;
    }
}
