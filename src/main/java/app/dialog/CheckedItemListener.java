package app.dialog;

import android.content.DialogInterface;

import ee.o_2;

public final class CheckedItemListener implements DialogInterface.OnClickListener {


    public final o_2 checkedItem;


    /**
     * Stores the clicked index in q; each click overwrites it, so the last selection wins.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        o_2 intRef = this.checkedItem;
        intRef.q = i2;
    }

    public CheckedItemListener(o_2 intRef) {
        this.checkedItem = intRef;
    }
}
