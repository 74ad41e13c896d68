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

import androidx.appcompat.app.AlertController;

import com.ixmedor.get_sub.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Feedback dialog. Results reach listener through the animation listeners: 2 for submit and 4 for
 * not now.
 */
public final class FeedbackDialog extends androidx.fragment.app.n {

    public EditText feedbackInput;

    public FeedbackResultCallback listener;

     public static final int FEEDBACK_REQUEST = 0;

    @Override
    public final void b0() {
        super.b0();
        // Clearing listener here means an animation that ends later skips onResult.
        this.listener = null;
    }

    @Override
    public final void i0() {
        super.i0();
        // The cast requires y0 to be null or a b_2 instance.
        androidx.appcompat.app.b_2 alertDialog = (androidx.appcompat.app.b_2) this.y0;
        Dialog dialog = this.y0;
        View decorView = dialog != null ? dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null : null;
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(decorView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f), PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)});
        Intrinsics.e(ofPropertyValuesHolder, "ofPropertyValuesHolder(...)");
        ofPropertyValuesHolder.setDuration((long) 250);
        ofPropertyValuesHolder.start();

        // The buttons are looked up on every i0 call. setOnClickListener replaces any earlier
        // listener, so listeners do not pile up.
        Button btnSubmit = alertDialog!=null ?(Button) alertDialog.findViewById(R.id.btnSubmit):null;
        if(btnSubmit != null)
            btnSubmit.setOnClickListener(new ClickDispatcher(0,this));

        Button btnNotNow = alertDialog!=null ?(Button) alertDialog.findViewById(R.id.btnNotNow):null;
        // Action 0 runs the closing animation and then reports result 4.
        if(btnNotNow != null)
            btnNotNow.setOnClickListener(new ActionClickListener(this,0));

    }


    @Override
    public final Dialog w0(Bundle bundle) {
        y5.b_2 materialAlertDialogBuilder = new y5.b_2(new ContextThemeWrapper(o0(), R.style.Theme_RatingAgentTheme), R.style.CutShapeTheme);
        View inflate = LayoutInflater.from(o0()).inflate(R.layout.dialog_send_feedback, null);
        // The input is kept so FeedbackSubmitListener can read it when the dialog closes.
        this.feedbackInput = (inflate != null) ? (EditText) inflate.findViewById(R.id.etFeedback) : null;

        AlertController.b_2 alertParams = materialAlertDialogBuilder.a;
        alertParams.r = inflate;
        alertParams.m = false;
        return materialAlertDialogBuilder.a();
    }

    public interface FeedbackResultCallback {
        void onResult(int i);
    }
}
