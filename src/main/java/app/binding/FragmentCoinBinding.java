/*
 * Keeps the coin tab's views from the caller: the pack list, the loading bar, the error binding
 * and the group that holds the main content. The constructor also copies two fields into second
 * fields under other names.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds fragment_coin, the coin packs tab: the pack list, its loading and error states, the
 * contact line and the web banner. CoinFragment looks the views up.
 */
public final class FragmentCoinBinding {
    @NonNull
    public final EmptyStateBinding contentError;
    /**
     * Despite the name, this is a RecyclerView; the pack cards are laid out by whatever layout
     * manager the caller sets on it.
     */
    @NonNull
    public final RecyclerView flexBox;
    @NonNull
    public final Group grpMainLayout;
    @NonNull
    public final AppCompatImageView imgWebBanner;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A LinearLayout inside the scroll root, not the root itself. The NestedScrollView passed as
     * root is not stored.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView textContact;
    /** contentError and flexBox under the names the coin flows read. */
    public final EmptyStateBinding errorBinding;
    public final RecyclerView recyclerView;

    /**
     * Every argument except root ends up in a field. root is only accepted so that the argument
     * list matches the layout.
     */
    public FragmentCoinBinding(NestedScrollView root, EmptyStateBinding contentError, RecyclerView flexBox,
            Group grpMainLayout, AppCompatImageView imgWebBanner, ProgressBar progressBar, LinearLayout rootLayout,
            AppCompatTextView textContact) {
        this.contentError = contentError;
        this.flexBox = flexBox;
        this.grpMainLayout = grpMainLayout;
        this.imgWebBanner = imgWebBanner;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.textContact = textContact;
        // These are the same instances as contentError and flexBox, not copies, so anything set
        // through one name shows through the other.
        this.errorBinding = contentError;
        this.recyclerView = flexBox;
    }
}
