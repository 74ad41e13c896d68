/*
 * Handles clicks on the one-star and five-star controls of the rating fragment, picking the score
 * from caseId: 0 gives one star and any other value gives five. The view passed at construction,
 * not the clicked view, is the one labelled and recorded.
 */
package app.click;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final int caseId;
    public final RatingDialogFragment owner;
    public final View view;

    @Override
    public final void onClick(View clicked) {

        switch (caseId) {

            // Does nothing until the fragment's ready flag is set.
            case 0: {
                if (owner.ready) {
                    RatingDialogFragment.showReactLabel(view);
                    owner.updateReaction(
                            1,
                            view
                    );
                    owner.fillStars(
                            1
                    );
                }
                break;
            }

            default: {
                if (owner.ready) {
                    RatingDialogFragment.showReactLabel(view);
                    owner.updateReaction(5, view);
                    owner.fillStars(5);
                }
                break;
            }
        }
    }

    public ViewClickListener(
            RatingDialogFragment owner,
            View view,
            int caseId
    ) {
        this.caseId = caseId;
        this.owner = owner;
        this.view = view;
    }

}
