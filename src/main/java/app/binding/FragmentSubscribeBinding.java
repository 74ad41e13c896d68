/*
 * Keeps the subscribe task screen's views as the caller supplies them: the channel thumbnail,
 * title and description, the reward and duration texts, the subscribe, next and autoplay controls,
 * and the banner frame. The two Groups and the nested error binding let the screen switch between
 * the task and the error state.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_subscribe; SubscribeFragment looks the views up and passes them in this order.
 */
public final class FragmentSubscribeBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * An ImageView acting as the autoplay toggle; labelAutoPlay is its caption.
     */
    @NonNull
    public final ImageView buttonAutoplay;
    @NonNull
    public final MaterialButton buttonNext;
    @NonNull
    public final MaterialButton buttonSubscribe;
    /**
     * An empty frame that the caller fills with a banner at run time.
     */
    @NonNull
    public final FrameLayout frameBanner;
    /**
     * groupContent and groupEmpty are shown alternately; layoutError is the view that groupEmpty
     * reveals.
     */
    @NonNull
    public final Group groupContent;
    @NonNull
    public final Group groupEmpty;
    @NonNull
    public final AppCompatImageView imageThumbnail;
    @NonNull
    public final EmptyStateBinding layoutError;
    @NonNull
    public final AppCompatTextView channelDescription;
    @NonNull
    public final AppCompatTextView channelTitle;
    @NonNull
    public final AppCompatTextView labelAutoPlay;
    @NonNull
    public final AppCompatTextView viewDuration;
    @NonNull
    public final AppCompatTextView reward;

    /**
     * The arguments are positional. Several AppCompatTextViews follow one another, and the two
     * MaterialButtons are adjacent, so swapping them would put the subscribe action on the next
     * button without any compile error.
     */
    public FragmentSubscribeBinding(
            ConstraintLayout rootLayout, ImageView buttonAutoplay, MaterialButton buttonNext,
            MaterialButton buttonSubscribe, FrameLayout frameBanner, Group groupContent, Group groupEmpty,
            AppCompatImageView imageThumbnail, EmptyStateBinding layoutError, AppCompatTextView channelDescription,
            AppCompatTextView channelTitle, AppCompatTextView labelAutoPlay, AppCompatTextView viewDuration,
            AppCompatTextView reward) {
        this.rootLayout = rootLayout;
        this.buttonAutoplay = buttonAutoplay;
        this.buttonNext = buttonNext;
        this.buttonSubscribe = buttonSubscribe;
        this.frameBanner = frameBanner;
        this.groupContent = groupContent;
        this.groupEmpty = groupEmpty;
        this.imageThumbnail = imageThumbnail;
        this.layoutError = layoutError;
        this.channelDescription = channelDescription;
        this.channelTitle = channelTitle;
        this.labelAutoPlay = labelAutoPlay;
        this.viewDuration = viewDuration;
        this.reward = reward;
    }
}
