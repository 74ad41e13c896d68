/*
 * Holds the main toolbar's views, set once by the constructor, and exposes the coin counter under
 * three names.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds MainActivity's toolbar (include main_tool_bar): coins, gift and premium buttons.
 */
public final class MainToolbarBinding {
    @NonNull
    public final AppBarLayout rootLayout;
    @NonNull
    public final AppCompatImageView btnGift;
    @NonNull
    public final AppCompatImageView btnPremium;
    /**
     * mainToolBar (an AppBarLayout) and mainToolbar (a MaterialToolbar) differ only in the case of
     * one letter. rootLayout has the same type as mainToolBar but comes from a separate argument.
     */
    @NonNull
    public final AppBarLayout mainToolBar;
    @NonNull
    public final MaterialToolbar mainToolbar;
    @NonNull
    public final AppCompatTextView textCoins;
    /** textCoins under the name the click dispatchers read. */
    public final AppCompatTextView coinsText;
    /**
     * coinText, coinsText and textCoins are one view, so text written through any of them shows in
     * the same place. The aliases are non-null because textCoins is.
     */
    public final AppCompatTextView coinText;
    @NonNull
    public final AppCompatTextView titleApp;

    public MainToolbarBinding(@NonNull AppBarLayout rootLayout, @NonNull AppCompatImageView btnGift,
                              @NonNull AppCompatImageView btnPremium, @NonNull AppBarLayout mainToolBar,
                              @NonNull MaterialToolbar mainToolbar, @NonNull AppCompatTextView textCoins,
                              @NonNull AppCompatTextView titleApp) {
        this.rootLayout = rootLayout;
        this.btnGift = btnGift;
        this.btnPremium = btnPremium;
        this.mainToolBar = mainToolBar;
        this.mainToolbar = mainToolbar;
        this.textCoins = textCoins;
        this.coinsText = textCoins;
        this.coinText = textCoins;
        this.titleApp = titleApp;
    }
}
