package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class SearchBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarBinding toolbarLink;
    @NonNull
    public final WalletContentBinding includeToolbar;
    @NonNull
    public final CardView cardAddLink;
    @NonNull
    public final RecyclerView listHistory;
    @NonNull
    public final RecyclerView listResults;
    @NonNull
    public final EditText editInputText;
    @NonNull
    public final LinearLayout btnAdd;
    @NonNull
    public final LinearLayout btnYtPlayer;
    @NonNull
    public final LinearProgressIndicator progressBar;

    /**
     * The first rootLayout argument is not stored; the rootLayout field takes rootLayout2. The
     * list also holds two RecyclerView and two LinearLayout arguments, so swapping same-typed ones
     * compiles but binds the wrong view.
     */
    public SearchBinding(
            ConstraintLayout rootLayout, LinearLayout btnAdd, LinearLayout btnYtPlayer, CardView cardAddLink,
            WalletContentBinding includeToolbar, EditText editInputText, RecyclerView listResults,
            LinearProgressIndicator progressBar, RecyclerView listHistory, ConstraintLayout rootLayout2,
            AppBarBinding toolbarLink) {
        this.btnYtPlayer = btnYtPlayer;
        this.btnAdd = btnAdd;
        this.cardAddLink = cardAddLink;
        this.includeToolbar = includeToolbar;
        this.editInputText = editInputText;
        this.listResults = listResults;
        this.progressBar = progressBar;
        this.listHistory = listHistory;
        this.rootLayout = rootLayout2;
        this.toolbarLink = toolbarLink;
    }

}
