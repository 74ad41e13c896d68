/*
 * Reports the chosen rating and closes the dialog when the animation it listens to ends; its other
 * callbacks do nothing.
 */
package app.click;

import androidx.annotation.NonNull;

public final class RatingDismissListener implements android.animation.Animator.AnimatorListener {
    /**
     * The listener and selectedRating are read from this fragment when the animation ends, not
     * when this object is built.
     */
    public final RatingDialogFragment dialog;

    @Override
    public final void onAnimationCancel(@NonNull android.animation.Animator animation) {
    }

    @Override
    public final void onAnimationEnd(@NonNull android.animation.Animator animation) {
        RatingDialogFragment.RatingCallback ratingListener = dialog.ratingListener;
        // The callback runs before dismiss, only if the listener is still set, and receives
        // selectedRating as it stands.
        if (ratingListener != null) ratingListener.onRatingSelected(dialog.selectedRating);
        // The dismiss runs even when no listener is set.
        dialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(@NonNull android.animation.Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NonNull android.animation.Animator animation) {
    }

    public RatingDismissListener(RatingDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }
}
