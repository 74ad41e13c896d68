/*
 * Applies a two-star rating to RatingDialogFragment when tapped, but only after the dialog reports
 * ready: it shows the reaction label on the captured root, updates reaction and stars with 2, and
 * enables the button if it is disabled.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SecondaryTabClickListener implements View.OnClickListener {
    public final RatingDialogFragment owner;
    public final View root;
    public final Button button;

    public SecondaryTabClickListener(RatingDialogFragment owner, ConstraintLayout layout, Button button) {
        this.owner = owner;
        this.root = layout;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        RatingDialogFragment ref2 = owner;
        View v2 = root;
        View b2 = button;
        int star2 = RatingDialogFragment.NO_RATING;
        Intrinsics.checkNotNullParameter(ref2, "this$0");
        Intrinsics.checkNotNullParameter(v2, "$root");
        if (ref2.ready) {
            RatingDialogFragment.showReactLabel(v2);
            ref2.updateReaction(2, v2);
            ref2.fillStars(2);
            // Guarded so an already enabled button is left untouched.
            if (!b2.isEnabled()) {
                b2.setEnabled(true);
            }
        }
    }
}
