/*
 * Dialog fragment for written feedback. onCreateDialog inflates the layout and keeps a reference
 * to its text field. onStart scales and fades the window in, then wires the two buttons: Submit
 * goes to ClickDispatcher with id 0, and Not now goes to ActionClickListener id 0, which animates
 * the window out before FeedbackCancelListener reports the result and dismisses. Results reach
 * whatever sits in listener, which RatingHandler sets before each show.
 */
package app.click;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDialog extends DialogFragment {

    /**
     * Set in onCreateDialog; null when the layout has no etFeedback view.
     */
    public EditText feedbackInput;

    public FeedbackResultCallback listener;

     public static final int FEEDBACK_REQUEST = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the listener means an animation that ends after destruction reports nothing,
        // since both animator listeners check for null.
        this.listener = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast requires the dialog to be null or an AlertDialog.
        AlertDialog alertDialog = (AlertDialog) getDialog();
        Dialog dialog = getDialog();
        // decorView is null before the dialog or its window exists.
        View decorView = dialog != null ? dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null : null;
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(decorView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)});
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
        // 250 ms in, against 350 ms out in ActionClickListener's branch 0.
        ofPropertyValuesHolder.setDuration((long) 250);
        ofPropertyValuesHolder.start();

        // The buttons are looked up on every onStart call. setOnClickListener replaces any earlier
        // listener, so listeners do not pile up.
        Button btnSubmit = alertDialog!=null ?(Button) alertDialog.findViewById(R.id.btnSubmit):null;
        if(btnSubmit != null)
            btnSubmit.setOnClickListener(new ClickDispatcher(0,this));

        Button btnNotNow = alertDialog!=null ?(Button) alertDialog.findViewById(R.id.btnNotNow):null;
        if(btnNotNow != null)
            btnNotNow.setOnClickListener(new ActionClickListener(this,0));

    }


    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(requireContext(), R.style.Theme_RatingAgentTheme), R.style.CutShapeTheme);
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_send_feedback, null);
        this.feedbackInput = (inflate != null) ? (EditText) inflate.findViewById(R.id.etFeedback) : null;

        materialAlertDialogBuilder.setView(inflate);
        // Back presses and outside taps do not close the dialog built here.
        materialAlertDialogBuilder.setCancelable(false);
        return materialAlertDialogBuilder.create();
    }

    /**
     * Receives an int result code; RatingHandler acts only on 2.
     */
    public interface FeedbackResultCallback {
        void onResult(int i);
    }
}
