/*
 * Handles taps on the outer rating choices of RatingDialogFragment: action 0 gives one star and
 * every other value gives five. Both branches do nothing until the dialog is ready; then they show
 * the reaction label on the captured root, apply the same value to the reaction and the stars, and
 * enable the button if it is still disabled, so choosing a rating unlocks it.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerRootClickListener implements View.OnClickListener {
    /**
     * Selects one star for 0 and five stars for any other value.
     */
    public final int action;
    public final RatingDialogFragment owner;
    public final View root;
    public final Button button;

    public PlayerRootClickListener(RatingDialogFragment owner, ConstraintLayout layout, Button button, int action) {
        this.action = action;
        this.owner = owner;
        this.root = layout;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                RatingDialogFragment ref = owner;
                View v = root;
                View b = button;
                int star = RatingDialogFragment.NO_RATING;
                Intrinsics.checkNotNullParameter(ref, "this$0");
                Intrinsics.checkNotNullParameter(v, "$root");
                if (ref.ready) {
                    RatingDialogFragment.showReactLabel(v);
                    ref.updateReaction(1, v);
                    ref.fillStars(1);
                    // Enabling happens only after a rating is applied, so taps before the dialog
                    // is ready leave the button as it is.
                    if (!b.isEnabled()) {
                        b.setEnabled(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                RatingDialogFragment ref5 = owner;
                View v5 = root;
                View b5 = button;
                int star5 = RatingDialogFragment.NO_RATING;
                Intrinsics.checkNotNullParameter(ref5, "this$0");
                Intrinsics.checkNotNullParameter(v5, "$root");
                if (ref5.ready) {
                    RatingDialogFragment.showReactLabel(v5);
                    ref5.updateReaction(5, v5);
                    ref5.fillStars(5);
                    if (!b5.isEnabled()) {
                        b5.setEnabled(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
