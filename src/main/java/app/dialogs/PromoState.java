package app.dialogs;

import androidx.fragment.app.FragmentManager;

import com.ixmedor.sub.domain.entities.TransactionData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.SharedPrefs;

/**
 * Shared state for the promo dialogs. The click handlers read listener from here and throw if it
 * was never set.
 */
public final class PromoState {

    public interface ActionListener {
        void onAction(String transactionId, String type);
    }

    public boolean hasPending;
    public List<TransactionData> transactions;
    public ActionListener listener;
    public FragmentManager fragmentManager;

    public final SharedPrefs prefs;

    public PromoState(SharedPrefs sharedPref) {
        Intrinsics.checkNotNullParameter(sharedPref, "sharedPref");
        this.prefs = sharedPref;
    }
}
