/*
 * Holds the coin purchase dialog's views, each stored unchanged by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The out-of-coins dialog (dialog_coin_purchase): close card, coin pack list, loader and error text.
 */
public final class DialogEvraRaBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final CardView btnCross;
    /**
     * flexBox is a RecyclerView, so it shows items only once an adapter and layout manager are set
     * on it.
     */
    @NonNull
    public final RecyclerView flexBox;
    @NonNull
    public final TextView outOfCoinText;
    @NonNull
    public final CircularProgressIndicator progressBar;
    @NonNull
    public final TextView textError;

    /**
     * outOfCoinText and textError are both TextView, so the compiler does not check their order in
     * a call.
     */
    public DialogEvraRaBinding(ConstraintLayout root, CardView btnCross, RecyclerView flexBox, TextView outOfCoinText,
            CircularProgressIndicator progressBar, TextView textError) {
        this.root = root;
        this.btnCross = btnCross;
        this.flexBox = flexBox;
        this.outOfCoinText = outOfCoinText;
        this.progressBar = progressBar;
        this.textError = textError;
    }
}
