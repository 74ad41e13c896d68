package app.click;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Once the dialog is ready, a tap selects a rating of 4; before that it does nothing.
 */
public final class SheetHideClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        RatingDialogFragment sheet = this.sheet;
        View root = this.root;
        View closeButton = this.closeButton;
        int noRating = RatingDialogFragment.NO_RATING;
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intrinsics.checkNotNullParameter(root, "$root");
        // Marks four stars and makes sure the button can be pressed
        if (sheet.ready) {
            RatingDialogFragment.showReactLabel(root);
            sheet.updateReaction(4, root);
            sheet.fillStars(4);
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
