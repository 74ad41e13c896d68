package app.dialog;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class CheckedItemListener implements DialogInterface.OnClickListener {


    public final Ref.IntRef checkedItem;


    /**
     * Stores the clicked index in element; each click overwrites it, so the last selection wins.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        Ref.IntRef intRef = this.checkedItem;
        intRef.element = i2;
    }

    public CheckedItemListener(Ref.IntRef intRef) {
        this.checkedItem = intRef;
    }
}
