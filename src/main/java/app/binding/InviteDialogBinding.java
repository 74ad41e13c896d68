/*
 * Keeps the invite dialog's share targets (messenger, WhatsApp and generic share), their labels,
 * the close card and the root. Its only method is the constructor, which stores the references.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_invite that InviteDialogFragment keeps, in the order it passes them.
 */
public final class InviteDialogBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A CardView that serves as the close control, so the dismiss handler goes on the card.
     */
    @NonNull
    public final CardView btnCross;
    /**
     * The share targets are whole ConstraintLayouts, so a tap anywhere in a row, icon or label,
     * reaches one handler.
     */
    @NonNull
    public final ConstraintLayout btnMessenger;
    @NonNull
    public final ConstraintLayout btnShare;
    @NonNull
    public final ConstraintLayout btnWhatsapp;
    @NonNull
    public final AppCompatTextView textInvite;
    /**
     * A plain TextView, unlike the other labels, which are AppCompatTextViews; code that needs the
     * AppCompat type cannot treat all four labels alike.
     */
    @NonNull
    public final TextView textMessenger;
    @NonNull
    public final AppCompatTextView textShare;
    @NonNull
    public final AppCompatTextView textWhatsapp;

    public InviteDialogBinding(@NonNull ConstraintLayout root, @NonNull CardView btnCross,
                               @NonNull ConstraintLayout btnMessenger, @NonNull ConstraintLayout btnShare,
                               @NonNull ConstraintLayout btnWhatsapp, @NonNull AppCompatTextView textInvite,
                               @NonNull TextView textMessenger, @NonNull AppCompatTextView textShare,
                               @NonNull AppCompatTextView textWhatsapp) {
        this.root = root;
        this.btnCross = btnCross;
        this.btnMessenger = btnMessenger;
        this.btnShare = btnShare;
        this.btnWhatsapp = btnWhatsapp;
        this.textInvite = textInvite;
        this.textMessenger = textMessenger;
        this.textShare = textShare;
        this.textWhatsapp = textWhatsapp;
    }
}
