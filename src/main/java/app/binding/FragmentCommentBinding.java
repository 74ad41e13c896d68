/*
 * Keeps the views of the comment task screen: the thumbnail and details cards, the reward and
 * duration texts, and the comment, next and autoplay controls. It also keeps the guidelines and
 * barrier that position them. Two Groups switch between the task content and the error state,
 * which is a nested EmptyStateBinding. The constructor only stores what it is given, and getRoot
 * returns the outer layout.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_comment; CommentFragment looks the views up and passes them in this order. The
 * texts are named as the comment collectors read them.
 */
public final class FragmentCommentBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * The barrier takes its position from the views it references, so buttons constrained to it
     * move when those views change size.
     */
    @NonNull
    public final Barrier barrierButton;
    /**
     * An ImageView, not a button widget, so it has no button styling; the caller supplies its
     * click handling.
     */
    @NonNull
    public final ImageView btnAutoplay;
    @NonNull
    public final MaterialButton btnComment;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final CardView cardDetails;
    @NonNull
    public final CardView cardThumbnail;
    /**
     * groupContent and groupEmpty cover the task views and the error state, so a screen switch
     * only has to flip these two visibilities.
     */
    @NonNull
    public final Group groupContent;
    @NonNull
    public final Group groupEmpty;
    /**
     * The four guidelines frame the content; changing their position moves every view constrained
     * to them.
     */
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final AppCompatImageView imageThumbnail;
    @NonNull
    public final AppCompatTextView labelRewards;
    @NonNull
    public final LinearLayout layoutDurations;
    /**
     * A nested binding, so the caller reaches the error view's children through its fields.
     */
    @NonNull
    public final EmptyStateBinding layoutError;
    @NonNull
    public final LinearLayout layoutRewards;
    @NonNull
    public final AppCompatTextView textAutoPlay;
    @NonNull
    public final AppCompatTextView textDurations;
    /**
     * durationText and textDurations are separate views: the labelled row (textDurations inside
     * layoutDurations) and the value text read by the comment collectors.
     */
    @NonNull
    public final AppCompatTextView durationText;
    @NonNull
    public final AppCompatTextView rewardText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * There are 24 positional arguments, including runs of the same type (four Guidelines, several
     * AppCompatTextViews). A wrong order still compiles and silently mislabels views, so callers
     * must keep this exact sequence.
     */
    public FragmentCommentBinding(
            ConstraintLayout rootLayout, Barrier barrierButton, ImageView btnAutoplay, MaterialButton btnComment,
            MaterialButton btnNext, CardView cardDetails, CardView cardThumbnail, Group groupContent,
            Group groupEmpty, Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineStart,
            Guideline guidelineTop, AppCompatImageView imageThumbnail, AppCompatTextView labelRewards,
            LinearLayout layoutDurations, EmptyStateBinding layoutError, LinearLayout layoutRewards,
            AppCompatTextView textAutoPlay, AppCompatTextView textDurations, AppCompatTextView durationText,
            AppCompatTextView rewardText, AppCompatTextView descriptionText, AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.barrierButton = barrierButton;
        this.btnAutoplay = btnAutoplay;
        this.btnComment = btnComment;
        this.btnNext = btnNext;
        this.cardDetails = cardDetails;
        this.cardThumbnail = cardThumbnail;
        this.groupContent = groupContent;
        this.groupEmpty = groupEmpty;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.imageThumbnail = imageThumbnail;
        this.labelRewards = labelRewards;
        this.layoutDurations = layoutDurations;
        this.layoutError = layoutError;
        this.layoutRewards = layoutRewards;
        this.textAutoPlay = textAutoPlay;
        this.textDurations = textDurations;
        this.durationText = durationText;
        this.rewardText = rewardText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * The root passed first to the constructor; it is the only view returned as the screen's
     * content.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
