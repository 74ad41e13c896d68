/*
 * Holds the create-ticket dialog's views: the card, subject and body inputs, a close image, a
 * progress bar, and texts for category, priority, type and ticket creation. The constructor stores
 * its nine arguments unchanged.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds dialog_create_ticket; CreateTicketDialog looks the views up and passes them in this order
 * (the row layouts are only checked, not kept).
 */
public final class DialogCreateTicketBinding {
    @NonNull
    public final MaterialCardView cardCreateTicket;
    @NonNull
    public final EditText editTextBody;
    @NonNull
    public final EditText editTextSubject;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView txtCategory;
    @NonNull
    public final TextView txtCreateTicket;
    @NonNull
    public final TextView txtPriority;
    @NonNull
    public final TextView txtType;

    /**
     * The body EditText comes before the subject one, and four TextView parameters follow in
     * alphabetical order. A caller that swaps two of the same type still compiles but fills the
     * wrong field.
     */
    public DialogCreateTicketBinding(MaterialCardView cardCreateTicket, EditText editTextBody, EditText editTextSubject,
            ImageView imgClose, ProgressBar progressBar, TextView txtCategory, TextView txtCreateTicket,
            TextView txtPriority, TextView txtType) {
        this.cardCreateTicket = cardCreateTicket;
        this.editTextBody = editTextBody;
        this.editTextSubject = editTextSubject;
        this.imgClose = imgClose;
        this.progressBar = progressBar;
        this.txtCategory = txtCategory;
        this.txtCreateTicket = txtCreateTicket;
        this.txtPriority = txtPriority;
        this.txtType = txtType;
    }
}
