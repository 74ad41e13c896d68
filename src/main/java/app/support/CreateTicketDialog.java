package app.support;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.activity.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.q0_2;
import app.binding.DialogCreateTicketBinding;
import app.boost.ComponentRegistrarImpl;
import app.boost.ViewModelUtils;
import app.click.ActionClickListener2;
import app.click.ClickActionListener;
import app.util.ViewUtils;
import campaign.CampaignClickHandler;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.support.SupportViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Bottom sheet for creating a support ticket. The three ticket fields start at lowercase defaults,
 * and isSubmitting blocks duplicate submits.
 */
public final class CreateTicketDialog extends InjectedBottomSheet {
    public static final int DEFAULT_FLAG = 0;

    public final q0_2 viewModel;
    public String ticketType;
    public String ticketCategory;
    public String ticketPriority;
    public boolean isSubmitting;
    public DialogCreateTicketBinding binding;

    public CreateTicketDialog() {
        this.viewModel = m_2.e(
                this,
                Reflection.getOrCreateKotlinClass(SupportViewModel.class),
                () -> ComponentRegistrarImpl.viewModelStore(this, "requireActivity().viewModelStore"),
                () -> n0().n(),
                () -> ViewModelUtils.defaultFactory(this, "requireActivity().defaultViewModelProviderFactory")
        );
        // The defaults are already lowercase, so a ticket sent without opening any menu uses the
        // same form the menus store.
        this.ticketType = "issue";
        this.ticketCategory = "account";
        this.ticketPriority = "medium";
    }

    @Override
    public final void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        y0(R.style.BottomSheetDialog);
    }

    @Override
    public final View Y(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the returned view is not yet added to container.
        return inflater.inflate(R.layout.dialog_create_ticket, container, false);
    }

    /**
     * Looks up every required child in a fixed order, then builds the binding and wires the
     * listeners. If any lookup fails, it throws naming the first missing id, and no listener is
     * set.
     */
    @Override
    public final void k0(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tracks the view id being looked up so a missing one can be reported
        int missingId = R.id.card_create_ticket;
        MaterialCardView cardCreateTicket = (MaterialCardView) ViewUtils.findChildViewById(R.id.card_create_ticket, view);
        if (cardCreateTicket != null) {
            missingId = R.id.edit_text_body;
            EditText editTextBody = (EditText) ViewUtils.findChildViewById(R.id.edit_text_body, view);
            if (editTextBody != null) {
                missingId = R.id.edit_text_subject;
                EditText editTextSubject = (EditText) ViewUtils.findChildViewById(R.id.edit_text_subject, view);
                if (editTextSubject != null) {
                    missingId = R.id.img_close;
                    ImageView imgClose = (ImageView) ViewUtils.findChildViewById(R.id.img_close, view);
                    if (imgClose != null) {
                        missingId = R.id.layout_body;
                        // The four row layouts are only checked for presence; they are not kept in
                        // the binding.
                        if ((LinearLayout) ViewUtils.findChildViewById(R.id.layout_body, view) != null) {
                            missingId = R.id.layout_category;
                            if ((LinearLayout) ViewUtils.findChildViewById(R.id.layout_category, view) != null) {
                                missingId = R.id.layout_priority;
                                if ((LinearLayout) ViewUtils.findChildViewById(R.id.layout_priority, view) != null) {
                                    missingId = R.id.layout_subject;
                                    if ((LinearLayout) ViewUtils.findChildViewById(R.id.layout_subject, view) != null) {
                                        missingId = R.id.layout_toolbar;
                                        if ((ConstraintLayout) ViewUtils.findChildViewById(R.id.layout_toolbar, view) != null) {
                                            missingId = R.id.layout_type;
                                            if ((LinearLayout) ViewUtils.findChildViewById(R.id.layout_type, view) != null) {
                                                missingId = R.id.progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(R.id.progress_bar, view);
                                                if (progressBar != null) {
                                                    missingId = R.id.txt_category;
                                                    TextView txtCategory = (TextView) ViewUtils.findChildViewById(R.id.txt_category, view);
                                                    if (txtCategory != null) {
                                                        missingId = R.id.txt_create_ticket;
                                                        TextView txtCreateTicket = (TextView) ViewUtils.findChildViewById(R.id.txt_create_ticket,
                                                                view);
                                                        if (txtCreateTicket != null) {
                                                            missingId = R.id.txt_priority;
                                                            TextView txtPriority = (TextView) ViewUtils.findChildViewById(R.id.txt_priority,
                                                                    view);
                                                            if (txtPriority != null) {
                                                                missingId = R.id.txt_type;
                                                                TextView txtType = (TextView) ViewUtils.findChildViewById(R.id.txt_type,
                                                                        view);
                                                                if (txtType != null) {
                                                                    // The root must be a ConstraintLayout, or this cast
                                                                    // throws ClassCastException after all lookups have
                                                                    // passed.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // The binding is assigned before the listeners
                                                                    // because the submit listener reads dialog.binding
                                                                    // and asserts it is non-null.
                                                                    binding = new DialogCreateTicketBinding(cardCreateTicket, editTextBody,
                                                                            editTextSubject, imgClose, progressBar, txtCategory,
                                                                            txtCreateTicket, txtPriority, txtType);
                                                                    // If y0 is null, no show listener is attached.
                                                                    Dialog dialog = y0;
                                                                    if (dialog != null) {
                                                                        dialog.setOnShowListener(new BoostAdapter());
                                                                    }
                                                                    // In DialogClickListener, mode 0 calls t0() and mode
                                                                    // 1 validates and submits.
                                                                    binding.imgClose.setOnClickListener(new DialogClickListener(this, 0));
                                                                    binding.txtType.setOnClickListener(new ActionClickListener2(3, binding.txtType, this));
                                                                    binding.txtCategory.setOnClickListener(new CampaignClickHandler(1, binding.txtCategory, this));
                                                                    binding.txtPriority.setOnClickListener(new ClickActionListener(5, binding.txtPriority, this));
                                                                    binding.cardCreateTicket.setOnClickListener(new DialogClickListener(this, 1));
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name, e.g. "pkg:id/txt_type", so the message names the
        // exact missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
