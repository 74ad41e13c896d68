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
 * Holds the views of one screen plus nested bindings; contentRadioGroup and contentWarning are both
 * PurchaseVipBinding and differ only by argument position.
 */
public final class HomeBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppBarBinding toolbarCreate;
    @NonNull
    public final AppCompatTextView textSubsPicker;
    @NonNull
    public final AppCompatTextView textLikePicker;
    @NonNull
    public final LinearLayout layoutUpgrade;
    @NonNull
    public final RecyclerView purchaseRecyclerView;
    @NonNull
    public final PurchaseVipBinding contentWarning;
    @NonNull
    public final MaterialButton btnCommentPicker;
    @NonNull
    public final MaterialButton textNetTotalValue;
    @NonNull
    public final CardView btnUpgrade;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;
    @NonNull
    public final ChannelItemBinding contentLink;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final PurchaseVipBinding contentRadioGroup;
    @NonNull
    public final MaterialButton btnViewPicker;
    @NonNull
    public final MaterialButton btnCreate;
    @NonNull
    public final MaterialButton btnSubsPicker;
    @NonNull
    public final MaterialButton btnLikePicker;
    @NonNull
    public final MaterialButton btnDurationPicker;
    @NonNull
    public final MaterialButton textTotalValue;
    @NonNull
    public final AppCompatTextView textCommentPicker;
    @NonNull
    public final MaterialButton textDiscountValue;
    @NonNull
    public final AppCompatTextView textDiscount;
    @NonNull
    public final Group groupPremium;
    @NonNull
    public final Group grpWarning;
    @NonNull
    public final LinearProgressIndicator progressBar;

    /**
     * Parameters come in id order, not in field order. Several share a type (MaterialButton,
     * AppCompatTextView, Group, PurchaseVipBinding), so a swapped argument of the same type
     * compiles and binds the wrong view. rootView is not stored; the rootLayout field takes the
     * later rootLayout argument.
     */
    public HomeBinding(
            ConstraintLayout rootView, MaterialButton btnCommentPicker, MaterialButton btnCreate,
            MaterialButton btnDurationPicker, MaterialButton btnLikePicker, MaterialButton btnSubsPicker,
            CardView btnUpgrade, MaterialButton btnViewPicker, ChannelItemBinding contentLink,
            PurchaseVipBinding contentRadioGroup, PurchaseVipBinding contentWarning, Group groupPremium, Group grpWarning,
            LinearLayout layoutUpgrade, NestedScrollView nestedScroll, LinearProgressIndicator progressBar,
            RecyclerView purchaseRecyclerView, ConstraintLayout rootLayout, AppCompatTextView textCommentPicker,
            AppCompatTextView textDiscount, MaterialButton textDiscountValue, AppCompatTextView textLikePicker,
            MaterialButton textNetTotalValue, AppCompatTextView textSubsPicker, MaterialButton textTotalValue,
            AppBarBinding toolbarCreate, YouTubePlayerView youtubePlayerView) {
        // Every final field must be assigned exactly once here; a field added without an
        // assignment will not compile.
        this.rootLayout = rootLayout;
        this.btnCommentPicker = btnCommentPicker;
        this.btnCreate = btnCreate;
        this.btnDurationPicker = btnDurationPicker;
        this.btnLikePicker = btnLikePicker;
        this.btnSubsPicker = btnSubsPicker;
        this.btnViewPicker = btnViewPicker;
        this.textDiscountValue = textDiscountValue;
        this.textNetTotalValue = textNetTotalValue;
        this.textTotalValue = textTotalValue;
        this.btnUpgrade = btnUpgrade;
        this.textCommentPicker = textCommentPicker;
        this.textDiscount = textDiscount;
        this.textLikePicker = textLikePicker;
        this.textSubsPicker = textSubsPicker;
        this.contentLink = contentLink;
        this.contentRadioGroup = contentRadioGroup;
        this.contentWarning = contentWarning;
        this.purchaseRecyclerView = purchaseRecyclerView;
        this.nestedScroll = nestedScroll;
        this.layoutUpgrade = layoutUpgrade;
        this.youtubePlayerView = youtubePlayerView;
        this.toolbarCreate = toolbarCreate;
        this.groupPremium = groupPremium;
        this.grpWarning = grpWarning;
        this.progressBar = progressBar;
    }
}
