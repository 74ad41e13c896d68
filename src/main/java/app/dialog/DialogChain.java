/*
 * Holds an ordered list of ListenerDialogs and the FragmentManager used to show them one after
 * another.
 */
package app.dialog;

import java.util.ArrayList;

public final class DialogChain {
    public final androidx.fragment.app.FragmentManager fragmentManager;
    public final ArrayList<ListenerDialog> dialogs;

    public DialogChain(androidx.fragment.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.dialogs = new ArrayList<>();
    }
}
