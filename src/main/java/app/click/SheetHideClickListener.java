package app.click;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * When starsClickable is true, a tap selects a rating of 4; otherwise it does nothing.
 */
public final class SheetHideClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        RatingDialogFragment sheet = this.sheet;
        View root = this.root;
        View closeButton = this.closeButton;
        int noRating = RatingDialogFragment.NO_RATING;
        Intrinsics.f(sheet, "this$0");
        Intrinsics.f(root, "$root");
        // Marks four stars and makes sure the button can be pressed
        if (sheet.starsClickable) {
            // Clearing first stops stars above the fourth, left over from an earlier pick, from
            // staying filled.
            RatingDialogFragment.clearStars(root);
            sheet.fillStars(4, root);
            sheet.onStarSelected(4);
            // The close button is enabled only when it is currently disabled.
            if (!closeButton.isEnabled()) {
                closeButton.setEnabled(true);
            }
        }
    }

    public final RatingDialogFragment sheet;
    public final View root;
    public final Button closeButton;
    public SheetHideClickListener(RatingDialogFragment sheet,ConstraintLayout root,Button closeButton) {
        this.sheet=sheet;
        this.root=root;
        this.closeButton=closeButton;
    }
}
