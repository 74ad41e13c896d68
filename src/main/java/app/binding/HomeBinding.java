/*
 * Holds the views of a screen with a toolbar, a list, a video player card, playback-style buttons,
 * status texts, content and empty groups and a progress bar, plus nested bindings for an app bar,
 * a channel header and two purchase panels. Only the constructor fills it, and nothing here looks
 * views up. Each view is stored under up to three names: a descriptive one, the id name the create
 * flow uses, and a letter. All of a view's names point at the same object, so a change made
 * through one name is seen through the others.
 */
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
    /**
     * footerPanel and statusPanel are two separate PurchaseVipBinding instances; contentWarning
     * aliases footerPanel and contentRadioGroup aliases statusPanel.
     */
    @NonNull
    public final PurchaseVipBinding footerPanel;
    @NonNull
    public final MaterialButton buttonCancel;
    @NonNull
    public final MaterialButton buttonSave;
    @NonNull
    public final CardView cardPlayer;
    /**
     * The player view from the androidyoutubeplayer library, also exposed as youtubePlayerView.
     */
    @NonNull
    public final YouTubePlayerView videoPlayer;
    /**
     * headerBar is a ChannelItemBinding, also reachable as contentLink.
     */
    @NonNull
    public final ChannelItemBinding headerBar;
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

    /** The same views under the names CreateActivity and its flows use (id names). */
    public final AppBarBinding toolbarCreate;
    public final AppCompatTextView textSubsPicker;
    public final AppCompatTextView textLikePicker;
    public final LinearLayout layoutUpgrade;
    public final RecyclerView purchaseRecyclerView;
    public final PurchaseVipBinding contentWarning;
    public final MaterialButton btnCommentPicker;
    public final MaterialButton textNetTotalValue;
    public final CardView btnUpgrade;
    public final YouTubePlayerView youtubePlayerView;
    public final ChannelItemBinding contentLink;
    public final NestedScrollView nestedScroll;
    public final PurchaseVipBinding contentRadioGroup;
    public final MaterialButton btnViewPicker;
    public final MaterialButton btnCreate;
    public final MaterialButton btnSubsPicker;
    public final MaterialButton btnLikePicker;
    public final MaterialButton btnDurationPicker;
    public final MaterialButton textTotalValue;
    public final AppCompatTextView textCommentPicker;
    public final MaterialButton textDiscountValue;
    public final AppCompatTextView textDiscount;
    public final Group groupPremium;
    public final Group grpWarning;

    /**
     * The same views once more under the generated binding's letters (fields in id order: a is
     * btn_comment_picker, c btn_duration_picker ... x text_total_value), as CampaignTagViewUpdater
     * uses them.
     */
    public final MaterialButton a;
    public final MaterialButton c;
    public final MaterialButton d;
    public final MaterialButton e;
    public final MaterialButton g;
    public final Group k;
    public final LinearLayout m;
    public final AppCompatTextView r;
    public final MaterialButton t;
    public final AppCompatTextView u;
    public final MaterialButton v;
    public final AppCompatTextView w;
    public final MaterialButton x;

    /**
     * Arguments are assigned by name, not by position, so their order must match every call site
     * exactly. A swap of two same-typed arguments, such as two MaterialButtons, still compiles and
     * rebinds both the primary field and all its aliases.
     */
    public HomeBinding(
            ConstraintLayout rootView, MaterialButton buttonCancel, MaterialButton buttonFullscreen,
            MaterialButton buttonNext, MaterialButton buttonPause, MaterialButton buttonPlay,
            CardView cardPlayer, MaterialButton buttonPrevious, ChannelItemBinding headerBar,
            PurchaseVipBinding statusPanel, PurchaseVipBinding footerPanel, Group groupContent, Group groupEmpty,
            LinearLayout layoutList, NestedScrollView scrollContent, LinearProgressIndicator progressBar,
            RecyclerView recyclerList, ConstraintLayout rootLayout, AppCompatTextView textCount,
            AppCompatTextView textStatus, MaterialButton buttonRetry, AppCompatTextView textSubtitle,
            MaterialButton buttonSave, AppCompatTextView textTitle, MaterialButton buttonShuffle,
            AppBarBinding toolbarContainer, YouTubePlayerView videoPlayer) {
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
        // These are the id-name aliases: for example btnCreate is buttonFullscreen, btnSubsPicker
        // is buttonPlay and groupPremium is groupContent, so the create flow and the player-style
        // names act on one set of widgets.
        this.toolbarCreate = toolbarContainer;
        this.textSubsPicker = textTitle;
        this.textLikePicker = textSubtitle;
        this.layoutUpgrade = layoutList;
        this.purchaseRecyclerView = recyclerList;
        this.contentWarning = footerPanel;
        this.btnCommentPicker = buttonCancel;
        // textNetTotalValue, textTotalValue and textDiscountValue are typed MaterialButton because
        // they take the button fields' views.
        this.textNetTotalValue = buttonSave;
        this.btnUpgrade = cardPlayer;
        this.youtubePlayerView = videoPlayer;
        this.contentLink = headerBar;
        this.nestedScroll = scrollContent;
        this.contentRadioGroup = statusPanel;
        this.btnViewPicker = buttonPrevious;
        this.btnCreate = buttonFullscreen;
        this.btnSubsPicker = buttonPlay;
        this.btnLikePicker = buttonPause;
        this.btnDurationPicker = buttonNext;
        this.textTotalValue = buttonShuffle;
        this.textCommentPicker = textCount;
        this.textDiscountValue = buttonRetry;
        this.textDiscount = textStatus;
        this.groupPremium = groupContent;
        this.grpWarning = groupEmpty;
        // The letter aliases map to the primary fields: a is buttonCancel, c buttonNext, d
        // buttonPause, e buttonPlay, g buttonPrevious, k groupContent, m layoutList, r textCount,
        // t buttonRetry, u textSubtitle, v buttonSave, w textTitle and x buttonShuffle. So c, for
        // instance, is the same button as btnDurationPicker.
        this.a = buttonCancel;
        this.c = buttonNext;
        this.d = buttonPause;
        this.e = buttonPlay;
        this.g = buttonPrevious;
        // k and groupPremium are the content group; the empty group is reachable as grpWarning and
        // has no letter alias.
        this.k = groupContent;
        this.m = layoutList;
        this.r = textCount;
        this.t = buttonRetry;
        this.u = textSubtitle;
        this.v = buttonSave;
        this.w = textTitle;
        this.x = buttonShuffle;
    }
}
