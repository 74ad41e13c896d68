/*
 * Moves the star entrance sequence on by one star each time an animation finishes. After stars 1
 * to 4 it schedules the next star through animateStar. After star 5 it clears the stars and, 2 ms
 * later, posts ActionRunnable kind 0 with this star's view, which tilts it and makes the dialog
 * ready.
 */
package app.click;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public final class StarAnimationListener implements android.animation.Animator.AnimatorListener {
    /**
     * The 1-based number of the star this listener watches, which decides whether the sequence
     * goes on or finishes.
     */
    public final int index;
    public final RatingDialogFragment dialog;
    public final LottieAnimationView starView;

    @Override
    public final void onAnimationCancel(@NonNull android.animation.Animator animation) {
    }

    /**
     * Overriding this form stops the interface default, which forwards to the one-argument form,
     * from running, so both bodies must stay in step.
     */
    @Override
    public final void onAnimationEnd(@NonNull android.animation.Animator animation, boolean isReverse) {
        // Same chaining when the end is reported with the reverse flag.
        if (index <= 4) {
            RatingDialogFragment.animateStar(dialog, index + 1);
        } else {
            // Leaves every star showing its empty drawable before the final tilt.
            dialog.resetStars();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ActionRunnable(0, dialog, starView), 2L);
        }
    }

    @Override
    public final void onAnimationEnd(@NonNull android.animation.Animator animation) {
        // Example: index 4 schedules star 5, while index 5 ends the sequence.
        if (index <= 4) {
            RatingDialogFragment.animateStar(dialog, index + 1);
        } else {
            dialog.resetStars();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ActionRunnable(0, dialog, starView), 2L);
        }
    }

    @Override
    public final void onAnimationRepeat(@NonNull android.animation.Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NonNull android.animation.Animator animation) {
    }

    @Override
    public final void onAnimationStart(@NonNull android.animation.Animator animation, boolean isReverse) {
    }

    public StarAnimationListener(int index, RatingDialogFragment dialog, LottieAnimationView starView) {
        super();
        this.index = index;
        this.dialog = dialog;
        this.starView = starView;
    }
}
