/*
 * Holds the views of a support ticket's details screen: the header cards with title, status,
 * priority, category and date, the body text, the chat list, the message input with its send
 * image, a progress indicator and top and bottom views. The constructor stores the twenty-four
 * views it is given. It then assigns ten alias fields that point at views already stored, so each
 * alias and its source are the same object. getRoot exposes rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds activity_support_details; SupportDetailsActivity looks the views up and passes them in
 * this order. The ticket collector (TicketDetailsCollector) and the send click name some views
 * otherwise: those names are kept as second fields on the same views.
 */
public final class ActivitySupportDetailsBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView cardCategory;
    @NonNull
    public final MaterialCardView cardImage;
    @NonNull
    public final MaterialCardView cardPriority;
    @NonNull
    public final MaterialCardView cardStatus;
    @NonNull
    public final MaterialCardView cardTop;
    @NonNull
    public final EditText editTextMessage;
    @NonNull
    public final ImageView imgSend;
    @NonNull
    public final ConstraintLayout layoutMessage;
    @NonNull
    public final LinearProgressIndicator linearProgressBar;
    @NonNull
    public final RecyclerView recyclerViewChat;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView txtCategory;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtPriority;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtTicketBody;
    @NonNull
    public final TextView txtTicketTitle;
    @NonNull
    public final TextView txtUser;
    @NonNull
    public final TextView txtUserName;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final MaterialCardView viewPriority;
    @NonNull
    public final View viewTop;

    /** edit_text_message, as the send click reads it. */
    @NonNull
    public final EditText messageInput;
    /** txt_ticket_title, txt_status, txt_category, txt_priority, txt_ticket_body as the collector reads them. */
    @NonNull
    public final TextView txtTicketName;
    @NonNull
    public final TextView txtOpen;
    @NonNull
    public final TextView txtBilling;
    @NonNull
    public final TextView txtMedium;
    @NonNull
    public final TextView txtMessage;
    /** The badge cards behind status, priority and category, and the priority's dot. */
    @NonNull
    public final MaterialCardView txtClosed;
    @NonNull
    public final MaterialCardView txtHigh;
    @NonNull
    public final MaterialCardView cardViewBilling;
    @NonNull
    public final MaterialCardView cardViewLow;

    /**
     * Arguments are positional, and many share a type (eight TextView, six MaterialCardView). A
     * swap compiles but puts data in the wrong view.
     */
    public ActivitySupportDetailsBinding(
            ConstraintLayout rootLayout, MaterialCardView cardCategory, MaterialCardView cardImage,
            MaterialCardView cardPriority, MaterialCardView cardStatus, MaterialCardView cardTop,
            EditText editTextMessage, ImageView imgSend, ConstraintLayout layoutMessage,
            LinearProgressIndicator linearProgressBar, RecyclerView recyclerViewChat, NestedScrollView scrollView,
            MaterialToolbar toolbar, TextView txtCategory, TextView txtDate, TextView txtPriority, TextView txtStatus,
            TextView txtTicketBody, TextView txtTicketTitle, TextView txtUser, TextView txtUserName, View viewBottom,
            MaterialCardView viewPriority, View viewTop) {
        this.rootLayout = rootLayout;
        this.cardCategory = cardCategory;
        this.cardImage = cardImage;
        this.cardPriority = cardPriority;
        this.cardStatus = cardStatus;
        this.cardTop = cardTop;
        this.editTextMessage = editTextMessage;
        this.imgSend = imgSend;
        this.layoutMessage = layoutMessage;
        this.linearProgressBar = linearProgressBar;
        this.recyclerViewChat = recyclerViewChat;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.txtCategory = txtCategory;
        this.txtDate = txtDate;
        this.txtPriority = txtPriority;
        this.txtStatus = txtStatus;
        this.txtTicketBody = txtTicketBody;
        this.txtTicketTitle = txtTicketTitle;
        this.txtUser = txtUser;
        this.txtUserName = txtUserName;
        this.viewBottom = viewBottom;
        this.viewPriority = viewPriority;
        this.viewTop = viewTop;
        // Aliases are assigned from the same parameters as the primary fields, so both names refer
        // to one view. For example, txtOpen and txtStatus are one TextView, and text set through
        // either shows once on screen.
        this.messageInput = editTextMessage;
        this.txtTicketName = txtTicketTitle;
        this.txtOpen = txtStatus;
        // txtBilling is the category view and txtMedium the priority view, not separate views for
        // those values.
        this.txtBilling = txtCategory;
        this.txtMedium = txtPriority;
        this.txtMessage = txtTicketBody;
        // The badge aliases map by role, not by name. txtClosed is the status card, txtHigh the
        // priority card, and cardViewBilling the category card. cardViewLow is viewPriority rather
        // than cardPriority.
        this.txtClosed = cardStatus;
        this.txtHigh = cardPriority;
        this.cardViewBilling = cardCategory;
        this.cardViewLow = viewPriority;
    }

    /**
     * Returns the root the constructor received; this class never inflates or looks up views
     * itself.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
