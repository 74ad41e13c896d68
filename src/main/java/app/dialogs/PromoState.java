/*
 * Holds the shared state of the promo dialog flow: a pending-dialog flag, the transaction list,
 * the action listener, the fragment manager and the preferences. The completion handlers read
 * listener straight from the field, so a listener must be set before any dialog completes. Each
 * getter and setter pair reads or writes one of these same fields.
 */
package app.dialogs;

import androidx.fragment.app.FragmentManager;

import com.ixmedor.sub.domain.entities.TransactionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.SharedPrefs;

public final class PromoState {

    /**
     * Receives each completed dialog as a transaction id, which is null for the daily bonus, and a
     * type string such as "daily" or "refer".
     */
    public interface ActionListener {
        void onAction(String transactionId, String type);
    }

    public boolean hasPending;
    public List<TransactionData> transactions;
    public ActionListener listener;
    public FragmentManager fragmentManager;

    public final SharedPrefs prefs;

    public PromoState(SharedPrefs sharedPref) {
        // A null preferences object is rejected here with an exception, so prefs is never null
        // afterwards.
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.prefs = sharedPref;
    }

    /* The fields above under the names the bonus chain uses (same storage). */

    public boolean getHasDialogs() {
        return hasPending;
    }

    public void setHasDialogs(boolean hasDialogs) {
        this.hasPending = hasDialogs;
    }

    public List<TransactionData> getMTransactions() {
        return transactions;
    }

    public void setMTransactions(List<TransactionData> transactions) {
        this.transactions = transactions;
    }

    public ActionListener getCallback() {
        return listener;
    }

    public void setCallback(ActionListener callback) {
        this.listener = callback;
    }

    public FragmentManager getMFragmentManager() {
        return fragmentManager;
    }

    public void setMFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public SharedPrefs getPreferences() {
        return prefs;
    }
}
