/*
 * Handles clicks for the ticket dialog's close icon and create card. A submit reads both text
 * fields and flags each empty one with an error. Only when both are filled and no submit is
 * running does it swap the button text for a progress bar, set isSubmitting and start a flow in
 * the view model's scope. That flow creates the ticket from the dialog's current type, category
 * and priority and passes each result to SubmitTicketBlock.
 */
package app.support;

import android.view.View;
import app.binding.DialogCreateTicketBinding;
import androidx.lifecycle.ViewModelKt;
import app.domain.support.CreateTicketContinuation;
import app.domain.support.CreateTicketUseCase;
import app.support.flows.SubmitTicketBlock;
import com.ixmedor.sub.presentation.support.SupportViewModel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two buttons. Mode 0 calls the dialog's dismiss(); any other mode validates the form and
 * submits a ticket.
 */
public final class DialogClickListener implements android.view.View.OnClickListener {
    public final CreateTicketDialog dialog;

    public final int mode;

    public DialogClickListener(CreateTicketDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                {
                    CreateTicketDialog dialog = this.dialog;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    CreateTicketDialog dialog = this.dialog;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    DialogCreateTicketBinding binding = dialog.binding;
                    // The binding is assigned in onViewCreated before this listener is attached,
                    // so the check fails only for a click that arrives without a created view.
                    Intrinsics.checkNotNull(binding);
                    String subject = binding.editTextSubject.getText().toString();
                    String body = binding.editTextBody.getText().toString();
                    // Both checks always run, so an empty subject and an empty body show their
                    // errors together; text of only spaces counts as filled, because the length is
                    // tested without trimming.
                    if (subject.length() == 0) {
                        binding.editTextSubject.setError("Subject is required");
                    }
                    if (body.length() == 0) {
                        binding.editTextBody.setError("Body is required");
                    }
                    // Submit only once both fields are filled and no request is running
                    if (subject.length() != 0 && body.length() != 0 && !dialog.isSubmitting) {
                        View txtCreateTicket = binding.txtCreateTicket;
                        Intrinsics.checkNotNullExpressionValue(txtCreateTicket, "txtCreateTicket");
                        // INVISIBLE rather than GONE keeps the label's space in the layout while
                        // the progress bar shows.
                        txtCreateTicket.setVisibility(View.INVISIBLE);
                        View progressBar = binding.progressBar;
                        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                        progressBar.setVisibility(View.VISIBLE);
                        // Set before the request is launched, so a second tap during the request
                        // fails the isSubmitting test above.
                        dialog.isSubmitting = true;
                        SupportViewModel viewModel = (SupportViewModel) dialog.viewModel.getValue();
                        String type = dialog.ticketType;
                        String category = dialog.ticketCategory;
                        String priority = dialog.ticketPriority;
                        Intrinsics.checkNotNullParameter(type, "type");
                        Intrinsics.checkNotNullParameter(category, "category");
                        Intrinsics.checkNotNullParameter(priority, "priority");
                        CreateTicketUseCase useCase = viewModel.createTicketUseCase;
                        // The constructor takes type, category, subject, body and priority in that
                        // order, which differs from the order of the dialog's fields.
                        CreateTicketContinuation request =
                                new CreateTicketContinuation(useCase, type, category, subject, body, priority, null);
                        // The flow is cold, so the ticket request does not run until launchIn
                        // below starts collecting it.
                        Flow ticketFlow = FlowKt.flow(request);
                        SubmitTicketBlock onTicketResult = new SubmitTicketBlock(viewModel, null);
                        // Collecting in the view model's scope lets the request continue after the
                        // dialog is dismissed; it is cancelled only when the view model is
                        // cleared.
                        FlowKt.launchIn(FlowKt.onEach(ticketFlow, onTicketResult), ViewModelKt.getViewModelScope(viewModel));
                    }
                    return;
                }
        }
    }
}
