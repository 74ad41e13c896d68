/*
 * Holds a search-style screen's views: a root, app bar and wallet content bindings, a search card
 * with its input, result and history lists, two button rows and a loading indicator. The
 * constructor also exposes six of them under the id names the link flow uses, and each alias is
 * the same object as its primary field.
 */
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
    public final AppBarBinding includeAppBar;
    @NonNull
    public final WalletContentBinding includeToolbar;
    @NonNull
    public final CardView cardSearch;
    /**
     * listHistory and listResults have no alias.
     */
    @NonNull
    public final RecyclerView listHistory;
    @NonNull
    public final RecyclerView listResults;
    @NonNull
    public final EditText inputSearch;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearProgressIndicator progressLoading;

    // The same views under the names LinkActivity and its flows use (id names).
    public final AppBarBinding toolbarLink;
    public final CardView cardAddLink;
    public final EditText editInputText;
    public final LinearLayout btnAdd;
    public final LinearLayout btnYtPlayer;
    public final LinearProgressIndicator progressBar;

    /**
     * Two ConstraintLayout arguments are taken, and rootLayout is set from the second one,
     * rootLayout2.
     */
    public SearchBinding(
            ConstraintLayout rootLayout, LinearLayout layoutBottom, LinearLayout layoutTop, CardView cardSearch,
            WalletContentBinding includeToolbar, EditText inputSearch, RecyclerView listResults,
            LinearProgressIndicator progressLoading, RecyclerView listHistory, ConstraintLayout rootLayout2,
            AppBarBinding includeAppBar) {
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.cardSearch = cardSearch;
        this.includeToolbar = includeToolbar;
        this.inputSearch = inputSearch;
        this.listResults = listResults;
        this.progressLoading = progressLoading;
        this.listHistory = listHistory;
        this.rootLayout = rootLayout2;
        this.includeAppBar = includeAppBar;
        this.toolbarLink = includeAppBar;
        this.cardAddLink = cardSearch;
        this.editInputText = inputSearch;
        // btnAdd is the bottom LinearLayout and btnYtPlayer the top one, so click handlers set
        // through these names land on layoutBottom and layoutTop.
        this.btnAdd = layoutBottom;
        this.btnYtPlayer = layoutTop;
        this.progressBar = progressLoading;
    }

}
