/*
 * Inflates one support ticket row and finds its status, body and title texts. The lookups run as a
 * chain of null checks, and the first missing view stops it with an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;

/**
 * Binds item_ticket, one row of the support screen's ticket list.
 */
public final class ItemTicketBinding {
    /**
     * The row root is a MaterialCardView, not a ConstraintLayout like the other layouts, so the
     * cast at the end expects that type.
     */
    @NonNull
    public final MaterialCardView rootLayout;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtTicketBody;
    @NonNull
    public final TextView txtTicketTitle;

    public ItemTicketBinding(MaterialCardView rootLayout, TextView txtStatus, TextView txtTicketBody,
            TextView txtTicketTitle) {
        this.rootLayout = rootLayout;
        this.txtStatus = txtStatus;
        this.txtTicketBody = txtTicketBody;
        this.txtTicketTitle = txtTicketTitle;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_ticket, parent, attachToParent);
        // The lookup order is status, then body, then title, and id follows along so the error can
        // name the view that failed.
        int id = R.id.txt_status;
        TextView txtStatus = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtStatus != null) {
            id = R.id.txt_ticket_body;
            TextView txtTicketBody = (TextView) ViewBindings.findChildViewById(view, id);
            if (txtTicketBody != null) {
                id = R.id.txt_ticket_title;
                TextView txtTicketTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtTicketTitle != null) {
                    // The cast requires the view returned by inflate to be the card root.
                    return new ItemTicketBinding((MaterialCardView) view, txtStatus, txtTicketBody, txtTicketTitle);
                }
            }
        }
        // Example: if txt_ticket_body is absent, id is R.id.txt_ticket_body and the title is never
        // searched.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
