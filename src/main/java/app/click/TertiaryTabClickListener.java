/*
 * Applies a three-star rating to RatingDialogFragment when tapped, once the dialog is ready: the
 * reaction label appears on the captured root, reaction and stars are both set to 3, and the
 * button is enabled if it was off.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TertiaryTabClickListener implements View.OnClickListener {
    public final RatingDialogFragment owner;
    public final View root;
    public final Button button;

    public TertiaryTabClickListener(RatingDialogFragment owner, ConstraintLayout layout, Button button) {
        this.owner = owner;
        this.root = layout;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        RatingDialogFragment ref3 = owner;
        View v3 = root;
        View b3 = button;
        int star3 = RatingDialogFragment.NO_RATING;
        Intrinsics.checkNotNullParameter(ref3, "this$0");
        Intrinsics.checkNotNullParameter(v3, "$root");
        // Taps before the dialog is ready are dropped entirely, so neither the stars nor the
        // button change.
        if (ref3.ready) {
            RatingDialogFragment.showReactLabel(v3);
            ref3.updateReaction(3, v3);
            ref3.fillStars(3);
            if (!b3.isEnabled()) {
                b3.setEnabled(true);
            }
        }
    }
}
