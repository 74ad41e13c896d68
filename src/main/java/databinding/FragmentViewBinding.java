/*
 * Holds direct references to the Watch tab panel's views, which the constructor fills once from
 * views that are already inflated; the class does no lookup or inflation itself. Two extra fields
 * give other names for two of the text views, so code reading either name reaches the same widget.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.binding.VideoItemBinding;

/**
 * Binds the Watch tab's campaign panel (content_main in fragment_view): the player, the reward and
 * duration values and the action buttons.
 */
public final class FragmentViewBinding {
    @NonNull
    public final LinearLayout btnAdmob;
    @NonNull
    public final ImageView btnAutoplay;
    @NonNull
    public final LinearLayout btnDoubleCoin;
    @NonNull
    public final MaterialButton btnInvite;
    @NonNull
    public final MaterialButton btnNext;
    /**
     * The binding of the included player layout, kept nested rather than flattened into these
     * fields.
     */
    @NonNull
    public final VideoItemBinding contentYoutubePlayer;
    @NonNull
    public final FrameLayout frameBanner;
    @NonNull
    public final AppCompatImageView imgAdmob;
    @NonNull
    public final AppCompatImageView imgDoubleCoins;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final View playerOverlayView;
    @NonNull
    public final AppCompatTextView txtAdmob;
    @NonNull
    public final AppCompatTextView txtAutoplay;
    @NonNull
    public final AppCompatTextView txtDurationValue;
    @NonNull
    public final AppCompatTextView txtRewardValue;
    /** txtDurationValue and txtRewardValue under the names the collectors use. */
    public final AppCompatTextView tvCoinCount;
    public final AppCompatTextView tvDoubleCoinCount;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    /**
     * The arguments follow the field order, except that the two aliases have no parameters; they
     * are set from txtDurationValue and txtRewardValue.
     */
    public FragmentViewBinding(@NonNull LinearLayout btnAdmob, @NonNull ImageView btnAutoplay,
                               @NonNull LinearLayout btnDoubleCoin, @NonNull MaterialButton btnInvite,
                               @NonNull MaterialButton btnNext, @NonNull VideoItemBinding contentYoutubePlayer,
                               @NonNull FrameLayout frameBanner, @NonNull AppCompatImageView imgAdmob,
                               @NonNull AppCompatImageView imgDoubleCoins, @NonNull ConstraintLayout mainLayout,
                               @NonNull View playerOverlayView, @NonNull AppCompatTextView txtAdmob,
                               @NonNull AppCompatTextView txtAutoplay, @NonNull AppCompatTextView txtDurationValue,
                               @NonNull AppCompatTextView txtRewardValue, @NonNull YouTubePlayerView youtubePlayerView) {
        // These are plain field copies with no null checks; the @NonNull annotations only document
        // the contract.
        this.btnAdmob = btnAdmob;
        this.btnAutoplay = btnAutoplay;
        this.btnDoubleCoin = btnDoubleCoin;
        this.btnInvite = btnInvite;
        this.btnNext = btnNext;
        this.contentYoutubePlayer = contentYoutubePlayer;
        this.frameBanner = frameBanner;
        this.imgAdmob = imgAdmob;
        this.imgDoubleCoins = imgDoubleCoins;
        this.mainLayout = mainLayout;
        this.playerOverlayView = playerOverlayView;
        this.txtAdmob = txtAdmob;
        this.txtAutoplay = txtAutoplay;
        this.txtDurationValue = txtDurationValue;
        this.txtRewardValue = txtRewardValue;
        // tvCoinCount and txtDurationValue are the same object, so setting text through either one
        // changes that single view. The same holds for tvDoubleCoinCount and txtRewardValue.
        this.tvCoinCount = txtDurationValue;
        this.tvDoubleCoinCount = txtRewardValue;
        this.youtubePlayerView = youtubePlayerView;
    }
}
