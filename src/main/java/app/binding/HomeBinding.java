package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Holds the views of one screen plus nested bindings; statusPanel and footerPanel are both
 * PurchaseVipBinding and differ only by argument position.
 */
public final class HomeBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarBinding toolbarContainer;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final AppCompatTextView textSubtitle;
    @NonNull
    public final LinearLayout layoutList;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final PurchaseVipBinding footerPanel;
    @NonNull
    public final MaterialButton buttonCancel;
    @NonNull
    public final MaterialButton buttonSave;
    @NonNull
    public final CardView cardPlayer;
    @NonNull
    public final YouTubePlayerView videoPlayer;
    @NonNull
    public final BaseDialogFragment headerBar;
    @NonNull
    public final NestedScrollView scrollContent;
    @NonNull
    public final PurchaseVipBinding statusPanel;
    @NonNull
    public final MaterialButton buttonPrevious;
    @NonNull
    public final MaterialButton buttonFullscreen;
    @NonNull
    public final MaterialButton buttonPlay;
    @NonNull
    public final MaterialButton buttonPause;
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final MaterialButton buttonShuffle;
    @NonNull
    public final AppCompatTextView textCount;
    @NonNull
    public final MaterialButton buttonRetry;
    @NonNull
    public final AppCompatTextView textStatus;
    @NonNull
    public final Group groupContent;
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final LinearProgressIndicator progressBar;

    /**
     * Parameters come in a different order than the fields. Nine are MaterialButton, four
     * AppCompatTextView, two Group and two PurchaseVipBinding, so a swapped argument of the same
     * type compiles and binds the wrong view. rootView is not stored; the rootLayout field takes
     * the later rootLayout argument.
     */
    public HomeBinding(
            ConstraintLayout rootView, MaterialButton buttonCancel, MaterialButton buttonFullscreen,
            MaterialButton buttonNext, MaterialButton buttonPause, MaterialButton buttonPlay,
            CardView cardPlayer, MaterialButton buttonPrevious, BaseDialogFragment headerBar,
            PurchaseVipBinding statusPanel, PurchaseVipBinding footerPanel, Group groupContent, Group groupEmpty,
            LinearLayout layoutList, NestedScrollView scrollContent, LinearProgressIndicator progressBar,
            RecyclerView recyclerList, ConstraintLayout rootLayout, AppCompatTextView textCount,
            AppCompatTextView textStatus, MaterialButton buttonRetry, AppCompatTextView textSubtitle,
            MaterialButton buttonSave, AppCompatTextView textTitle, MaterialButton buttonShuffle,
            AppBarBinding toolbarContainer, YouTubePlayerView videoPlayer) {
        // Every final field must be assigned exactly once here; a field added without an
        // assignment will not compile.
        this.rootLayout = rootLayout;
        this.buttonCancel = buttonCancel;
        this.buttonFullscreen = buttonFullscreen;
        this.buttonNext = buttonNext;
        this.buttonPause = buttonPause;
        this.buttonPlay = buttonPlay;
        this.buttonPrevious = buttonPrevious;
        this.buttonRetry = buttonRetry;
        this.buttonSave = buttonSave;
        this.buttonShuffle = buttonShuffle;
        this.cardPlayer = cardPlayer;
        this.textCount = textCount;
        this.textStatus = textStatus;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.headerBar = headerBar;
        this.statusPanel = statusPanel;
        this.footerPanel = footerPanel;
        this.recyclerList = recyclerList;
        this.scrollContent = scrollContent;
        this.layoutList = layoutList;
        this.videoPlayer = videoPlayer;
        this.toolbarContainer = toolbarContainer;
        this.groupContent = groupContent;
        this.groupEmpty = groupEmpty;
        this.progressBar = progressBar;
    }
}
