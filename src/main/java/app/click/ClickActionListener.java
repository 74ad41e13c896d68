/*
 * Routes a click to one of several screens by an integer kind fixed at construction, so one
 * listener class serves rating stars, coin offers, purchase dialogs, video and promotion lists,
 * and a ticket priority picker. The owner and item fields are untyped and are cast inside each
 * branch, so the caller must pair each kind with the matching owner and item types or the click
 * fails with a ClassCastException. Most branches forward the item to a callback held by the owner
 * and do nothing when that callback is null.
 */
package app.click;

import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.ixmedor.get_sub.R;
import com.ixmedor.sub.domain.entities.CoinOfferData;
import com.ixmedor.sub.domain.entities.PromotionData;
import com.ixmedor.sub.domain.entities.VideoData;
import com.ixmedor.sub.presentation.create.CreateCoinView;

import app.dialog.ExclusiveOfferDialog;
import app.dialog.PremiumPackDialog;
import app.bribetix.PromotionAdapter;
import kotlin.UninitializedPropertyAccessException;
import selectvideo.VideoChooserAdapter;
import app.support.CreateTicketDialog;
import app.support.PriorityMenuListener;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 5 have their own branches and any other value
     * falls to the promotion branch.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View v) {
        switch (kind) {


            case 0: {   // RatingDialogFragment

                RatingDialogFragment fragment =
                        (RatingDialogFragment) owner;

                View star =
                        (View) item;

                // Clicks are ignored until the fragment sets ready; once it is set, the star is
                // labelled, the reaction is recorded as a two-star rating and the first two stars
                // are filled, in that order.
                if (fragment.ready) {
                    RatingDialogFragment.showReactLabel(star);
                    fragment.updateReaction(2, star);
                    fragment.fillStars(2);
                }
                break;
            }

            case 1: {   // CreateCoinView

                CreateCoinView view = (CreateCoinView) owner;
                CoinOfferData data =
                        (CoinOfferData) item;

                // Unlike the other branches, a missing listener here is an error rather than a
                // silent no-op, raised with Kotlin's uninitialized-property exception so it
                // matches lateinit behaviour.
                if (view.listener == null) {
                    throw new UninitializedPropertyAccessException(
                            "lateinit property mListener has not been initialized"
                    );
                }

                view.listener.onOfferSelected(data);
                break;
            }

            case 2: {   // PremiumPackDialog

                PremiumPackDialog dialog =
                        (PremiumPackDialog) owner;

                com.android.billingclient.api.ProductDetails product =
                        (com.android.billingclient.api.ProductDetails) item;

                if (dialog.confirmListener != null) {
                    dialog.confirmListener.onConfirm(product);
                }
                break;
            }

            case 3: {   // ExclusiveOfferDialog

                ExclusiveOfferDialog dialog =
                        (ExclusiveOfferDialog) owner;

                com.android.billingclient.api.ProductDetails product =
                        (com.android.billingclient.api.ProductDetails) item;

                if (dialog.selectCallback != null) {
                    dialog.selectCallback.onChoose(product);
                }
                break;
            }

            case 4: {   // VideoChooserAdapter

                VideoChooserAdapter adapter =
                        (VideoChooserAdapter) owner;

                VideoData campaign =
                        (VideoData) item;

                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(campaign);
                }
                break;
            }

            case 5: {   // Priority Menu

                TextView options =
                        (TextView) owner;

                CreateTicketDialog dialog =
                        (CreateTicketDialog) item;

                // The menu is built by hand and inflated from the priority menu resource, and the
                // popup helper anchors it to the clicked text view.
                androidx.appcompat.view.menu.MenuBuilder menuBuilder =
                        new androidx.appcompat.view.menu.MenuBuilder(options.getContext());

                MenuInflater inflater =
                        new MenuInflater(options.getContext());

                inflater.inflate(
                        R.menu.ticket_priority,
                        menuBuilder
                );

                androidx.appcompat.view.menu.MenuPopupHelper popupHelper =
                        new androidx.appcompat.view.menu.MenuPopupHelper(
                                options.getContext(),
                                menuBuilder,
                                options
                        );

                // The callback must be attached before show so that a chosen priority reaches both
                // the ticket dialog and the anchor text view.
                menuBuilder.setCallback(
                        new PriorityMenuListener(
                                dialog,
                                options
                        ));

                popupHelper.show();
                break;
            }

            // Also catches any unknown kind, so a wrong kind shows up here as a cast failure
            // against PromotionAdapter.
            default: {   // PromotionAdapter

                PromotionAdapter adapter =
                        (PromotionAdapter) owner;

                PromotionData data =
                        (PromotionData) item;

                if (adapter.listener != null) {
                    adapter.listener.onComingSoon(data);
                }
                break;
            }

        }
    }

    public ClickActionListener(
            int kind,
            Object owner,
            Object item
    ) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
}
