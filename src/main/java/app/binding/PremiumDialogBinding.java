/*
 * Gives the wallet screen typed access to its views without any lookup of its own: whoever builds
 * it must pass views already found, in the constructor's id order. Layouts that are included in
 * the screen arrive as their own binding objects (contentLink, contentWarning, toolbarWallet), so
 * their inner views are reached through those objects and not through fields here. The picker
 * button is exposed under three field names that all point to the same object.
 */
package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Holds the views of the wallet screen (activity_wallet) that the screen reads; the others are
 * only checked for presence when binding.
 */
public final class PremiumDialogBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout btnAdd;
    @NonNull
    public final MaterialButton btnCreate;
    @NonNull
    public final MaterialButton btnDuration;
    @NonNull
    public final MaterialButton btnPicker;
    /** btnPicker under the names the wallet flows use. */
    public final MaterialButton pickerButton;
    /**
     * Assigned from the same btnPicker argument as btnPicker and pickerButton. A click listener,
     * text or enabled state set through any of the three names therefore shows through the other
     * two.
     */
    public final MaterialButton amountButton;
    @NonNull
    public final LinearLayout btnYtPlayer;
    /**
     * Binding of an included layout, and its child views are read through this object's own
     * fields.
     */
    @NonNull
    public final ChannelItemBinding contentLink;
    @NonNull
    public final PurchaseVipBinding contentWarning;
    @NonNull
    public final EditText editInputText;
    /**
     * A ConstraintLayout Group changes the visibility of every view it references together, so
     * each of groupSearch and groupVideo lets a whole section be shown or hidden with one call.
     */
    @NonNull
    public final Group groupSearch;
    @NonNull
    public final Group groupVideo;
    @NonNull
    public final RecyclerView historyRecyclerView;
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final AppCompatTextView textPicker;
    @NonNull
    public final AppBarBinding toolbarWallet;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    /**
     * Arguments come in id order. rootView is not stored; the rootLayout field takes the later
     * rootLayout argument.
     */
    public PremiumDialogBinding(ConstraintLayout rootView, Barrier barrierPicker, LinearLayout btnAdd,
            MaterialButton btnCreate, MaterialButton btnDuration, MaterialButton btnPicker, LinearLayout btnYtPlayer,
            ChannelItemBinding contentLink, PurchaseVipBinding contentWarning, EditText editInputText, Group groupSearch,
            Group groupVideo, Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart,
            Guideline guidelineTop, RecyclerView historyRecyclerView, LinearProgressIndicator progressBar,
            ConstraintLayout rootLayout, TextView text1, TextView text2, AppCompatTextView textDuration,
            AppCompatTextView textHint, TextView textHistory, AppCompatTextView textPicker, AppBarBinding toolbarWallet,
            YouTubePlayerView youtubePlayerView) {
        this.rootLayout = rootLayout;
        this.btnAdd = btnAdd;
        this.btnCreate = btnCreate;
        this.btnDuration = btnDuration;
        this.btnPicker = btnPicker;
        // These three assignments make btnPicker, pickerButton and amountButton one object, so
        // none of them can hold a different button.
        this.pickerButton = btnPicker;
        this.amountButton = btnPicker;
        this.btnYtPlayer = btnYtPlayer;
        this.contentLink = contentLink;
        this.contentWarning = contentWarning;
        this.editInputText = editInputText;
        this.groupSearch = groupSearch;
        this.groupVideo = groupVideo;
        this.historyRecyclerView = historyRecyclerView;
        this.progressBar = progressBar;
        this.textPicker = textPicker;
        this.toolbarWallet = toolbarWallet;
        this.youtubePlayerView = youtubePlayerView;
    }
}
