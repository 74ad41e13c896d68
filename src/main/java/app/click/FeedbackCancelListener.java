/*
 * Animator callback that closes the feedback dialog after its exit animation. Only onAnimationEnd
 * acts: it reports result 4 to the dialog's listener when one is set, then dismisses.
 * RatingHandler.onResult ignores 4.
 */
package app.click;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCancelListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        FeedbackDialog.FeedbackResultCallback feedbackResultCallback = feedbackDialog.listener;
        if (feedbackResultCallback != null) {
            int i = 4;
            feedbackResultCallback.onResult(i);
        }
        // Runs whether or not a listener heard the result, so the dialog closes either way.
        feedbackDialog.dismiss();
    }

    public FeedbackCancelListener(FeedbackDialog feedbackDialog) {
        this.feedbackDialog = feedbackDialog;
    }

    public final FeedbackDialog feedbackDialog;
}
