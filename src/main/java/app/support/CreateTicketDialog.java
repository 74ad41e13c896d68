/*
 * Bottom sheet form for creating a support ticket from a subject, a body and three chosen values
 * (type, category and priority) that start as issue, account and medium. onViewCreated looks up
 * every required child view, builds the binding, makes the sheet open expanded once shown and
 * attaches the click listeners. The type, category and priority menu listeners write the chosen
 * values back into the public fields, and DialogClickListener reads those fields together with the
 * two text fields when the create card is tapped.
 */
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.binding.DialogCreateTicketBinding;
import app.boost.ComponentRegistrarImpl;
import app.boost.ViewModelUtils;
import app.click.ActionClickListener2;
import app.click.ClickActionListener;
import campaign.CampaignClickHandler;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.support.SupportViewModel;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CreateTicketDialog extends InjectedBottomSheet {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Resolved on the first getValue(); that must happen after attach, because the extras supplier
     * calls requireActivity(), which throws when the fragment has no activity.
     */
    public final Lazy<SupportViewModel> viewModel;
    /**
     * The three ticket fields are sent exactly as stored; the menu listeners replace them with
     * lowercased item titles, so they stay lowercase like the defaults.
     */
    public String ticketType;
    public String ticketCategory;
    public String ticketPriority;
    /**
     * Set when a submit starts, so repeated taps on the create card do not launch a second request
     * while it is true.
     */
    public boolean isSubmitting;
    /**
     * Stays null until onViewCreated finds every required view; the click listeners read it, so
     * they rely on a created view.
     */
    public DialogCreateTicketBinding binding;

    public CreateTicketDialog() {
        // The three suppliers give the lazy its store, its creation extras and its factory when
        // the view model is first requested; the extras come from the host activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SupportViewModel.class),
                () -> ComponentRegistrarImpl.viewModelStore(this, "requireActivity().viewModelStore"),
                () -> requireActivity().getDefaultViewModelCreationExtras(),
                () -> ViewModelUtils.defaultFactory(this, "requireActivity().defaultViewModelProviderFactory")
        );
        // Defaults used when the user submits without choosing from a menu.
        this.ticketType = "issue";
        this.ticketCategory = "account";
        this.ticketPriority = "medium";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate and not
        // in onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.dialog_create_ticket, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tracks the view id being looked up so a missing one can be reported
        int missingId = R.id.card_create_ticket;
        // The lookups are nested in a fixed order and stop at the first null; for example, if
        // edit_text_body is absent, missingId still holds that id when control drops to the throw
        // at the end.
        MaterialCardView cardCreateTicket = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_create_ticket);
        if (cardCreateTicket != null) {
            missingId = R.id.edit_text_body;
            EditText editTextBody = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text_body);
            if (editTextBody != null) {
                missingId = R.id.edit_text_subject;
                EditText editTextSubject = (EditText) ViewBindings.findChildViewById(view, R.id.edit_text_subject);
                if (editTextSubject != null) {
                    missingId = R.id.img_close;
                    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.img_close);
                    if (imgClose != null) {
                        missingId = R.id.layout_body;
                        // The layout containers are only checked for presence and are not kept in
                        // the binding.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_body) != null) {
                            missingId = R.id.layout_category;
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_category) != null) {
                                missingId = R.id.layout_priority;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_priority) != null) {
                                    missingId = R.id.layout_subject;
                                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_subject) != null) {
                                        missingId = R.id.layout_toolbar;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_toolbar) != null) {
                                            missingId = R.id.layout_type;
                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_type) != null) {
                                                missingId = R.id.progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                                                if (progressBar != null) {
                                                    missingId = R.id.txt_category;
                                                    TextView txtCategory = (TextView) ViewBindings.findChildViewById(view, R.id.txt_category);
                                                    if (txtCategory != null) {
                                                        missingId = R.id.txt_create_ticket;
                                                        TextView txtCreateTicket = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.txt_create_ticket);
                                                        if (txtCreateTicket != null) {
                                                            missingId = R.id.txt_priority;
                                                            TextView txtPriority = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.txt_priority);
                                                            if (txtPriority != null) {
                                                                missingId = R.id.txt_type;
                                                                TextView txtType = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.txt_type);
                                                                if (txtType != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    // The binding keeps the nine views that the
                                                                    // listeners use, and it is assigned before any
                                                                    // listener is attached, so a click finds it already
                                                                    // set.
                                                                    binding = new DialogCreateTicketBinding(cardCreateTicket, editTextBody,
                                                                            editTextSubject, imgClose, progressBar, txtCategory,
                                                                            txtCreateTicket, txtPriority, txtType);
                                                                    // Without a dialog, no show listener is attached.
                                                                    Dialog dialog = getDialog();
                                                                    if (dialog != null) {
                                                                        // Once shown, the sheet opens fully, so the whole form is in view.
                                                                        dialog.setOnShowListener(shown -> {
                                                                            // The sheet is found through the Material library's
                                                                            // design_bottom_sheet id; if it is absent, nothing
                                                                            // changes and the sheet keeps its default state.
                                                                            View sheet = ((Dialog) shown).findViewById(com.google.android.material.R.id.design_bottom_sheet);
                                                                            if (sheet != null) {
                                                                                BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                                                                            }
                                                                        });
                                                                    }
                                                                    // In DialogClickListener, mode 0 calls dismiss() and mode
                                                                    // 1 validates and submits.
                                                                    binding.imgClose.setOnClickListener(new DialogClickListener(this, 0));
                                                                    // Each of the three labels gets a handler from
                                                                    // another package, built with a number, the label
                                                                    // and this dialog; the menu listeners in this
                                                                    // package write the chosen value into the matching
                                                                    // ticket field and label.
                                                                    binding.txtType.setOnClickListener(new ActionClickListener2(3, binding.txtType, this));
                                                                    binding.txtCategory.setOnClickListener(new CampaignClickHandler(1, binding.txtCategory, this));
                                                                    binding.txtPriority.setOnClickListener(new ClickActionListener(5, binding.txtPriority, this));
                                                                    // The close icon and the create card share one
                                                                    // listener class and differ only in the mode passed.
                                                                    binding.cardCreateTicket.setOnClickListener(new DialogClickListener(this, 1));
                                                                    // Returning here skips the throw, so reaching the
                                                                    // end of the method means one of the lookups
                                                                    // returned null.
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
        // getResourceName turns the id into its full resource name; for example, if only txt_type
        // is missing, the message ends in id/txt_type.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
