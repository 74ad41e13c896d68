/*
 * Holds the views of the support ticket list screen and can inflate them itself. inflate builds
 * the layout without a parent, then looks up each required child by id in a fixed order. Only when
 * all five are found does it wrap the root, cast to ConstraintLayout, in a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ixmedor.get_sub.R;

/**
 * Binds activity_support: the toolbar, the ticket list with its progress and empty text, and the
 * create-ticket button.
 */
public final class ActivitySupportBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton btnCreateTicket;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerViewTickets;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView txtEmpty;

    public ActivitySupportBinding(ConstraintLayout rootLayout, MaterialButton btnCreateTicket, ProgressBar progressBar,
            RecyclerView recyclerViewTickets, MaterialToolbar toolbar, TextView txtEmpty) {
        this.rootLayout = rootLayout;
        this.btnCreateTicket = btnCreateTicket;
        this.progressBar = progressBar;
        this.recyclerViewTickets = recyclerViewTickets;
        this.toolbar = toolbar;
        this.txtEmpty = txtEmpty;
    }

    @NonNull
    public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, so the
        // caller must add it to the screen itself.
        View view = inflater.inflate(R.layout.activity_support, null, false);
        // id is overwritten before every lookup, so when a lookup fails it still holds the id of
        // the missing view, which the exception message then names.
        int id = R.id.btn_create_ticket;
        MaterialButton btnCreateTicket = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (btnCreateTicket != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.recycler_view_tickets;
                RecyclerView recyclerViewTickets = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerViewTickets != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        id = R.id.txt_empty;
                        TextView txtEmpty = (TextView) ViewBindings.findChildViewById(view, id);
                        if (txtEmpty != null) {
                            return new ActivitySupportBinding((ConstraintLayout) view, btnCreateTicket, progressBar,
                                    recyclerViewTickets, toolbar, txtEmpty);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if txt_empty is absent from
        // the layout, id equals R.id.txt_empty and the message ends with that view's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
