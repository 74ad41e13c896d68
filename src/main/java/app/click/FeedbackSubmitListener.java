/*
 * Animator callback for the submit path. When the animation ends, it hands result 2 to the
 * feedback dialog's listener, and RatingHandler answers that by opening an email chooser. The
 * other three callbacks only check their argument.
 */
package app.click;

import android.animation.Animator;
import android.text.Editable;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSubmitListener implements Animator.AnimatorListener {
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
        // Result 2 is reported only when a listener is still attached; the dismiss call runs either
        // way.
        FeedbackDialog.FeedbackResultCallback feedbackResultCallback = feedbackDialog.listener;
        if (feedbackResultCallback != null) {
            EditText editText = feedbackDialog.feedbackInput;
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    text.toString();
                }
            }
            int i = 2;
            feedbackResultCallback.onResult(i);
        }
        feedbackDialog.dismiss();
    }

    /**
     * This dialog's listener is read, and the same dialog is dismissed; its onDestroy clears that
     * listener.
     */
    public final FeedbackDialog feedbackDialog;
    public FeedbackSubmitListener(FeedbackDialog feedbackDialog) {
        this.feedbackDialog = feedbackDialog;
    }
}
