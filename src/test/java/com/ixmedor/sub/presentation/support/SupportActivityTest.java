/*
 * Tests support tickets opened from the main screen's drawer. openSupport starts the support
 * screen and waits for its empty-list text; openCreateDialog taps create and waits until the
 * dialog and its binding exist. The first test picks category and priority from popup menus, fills
 * subject and body, and submits. It then finds the new row by its subject, opens the details
 * screen, and sends a reply whose result is read from the details view model. The second test
 * submits without a subject and expects the field error, the dialog still open and the list still
 * empty.
 */
package com.ixmedor.sub.presentation.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.get_sub.R;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

import app.support.CreateTicketDialog;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Support tickets from the drawer: create (with the dialog's menus), list, open and reply; the empty subject refusal. */
public class SupportActivityTest extends AppTestBase {
    /** Signs a new user in, opens the main screen and, from its drawer, the support screen with its (empty) list. */
    private SupportActivity openSupport() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_drawer)).getMenu().performIdentifierAction(R.id.support, 0);
        // Idling 300 ms lets the drawer's delayed action start the support screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent support = shadowOf(main).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class, support).setup().get();
        // The shown empty text confirms that the list request finished for a user with no tickets.
        waitFor("the empty list", () -> activity.findViewById(R.id.txt_empty).isShown());
        return activity;
    }

    private CreateTicketDialog openCreateDialog(SupportActivity activity) {
        click(activity, R.id.btn_create_ticket);
        // The binding exists only once the dialog's view is created; waiting on both avoids a null
        // binding when the fields are filled.
        waitFor("the ticket dialog", () -> activity.createTicketDialog != null && activity.createTicketDialog.binding != null);
        return activity.createTicketDialog;
    }

    @Test
    public void aTicketIsCreatedListedOpenedAndAnswered() {
        SupportActivity activity = openSupport();
        CreateTicketDialog dialog = openCreateDialog(activity);
        // The category and priority fields open popups, and clickPopupItem picks an entry by its
        // text.
        dialog.binding.txtCategory.performClick();
        clickPopupItem("Billing");
        dialog.binding.txtPriority.performClick();
        clickPopupItem("High");
        dialog.binding.editTextSubject.setText("Coins missing");
        dialog.binding.editTextBody.setText("I bought coins and they did not arrive.");
        dialog.binding.cardCreateTicket.performClick();
        waitFor("the ticket in the list", () -> findText(activity.getWindow().getDecorView(), "Coins missing") != null);

        // The loop below climbs from the subject text to the first view that has a click listener,
        // which may be the text view itself or one of its parents, and treats it as the row.
        View row = findText(activity.getWindow().getDecorView(), "Coins missing");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Tapping the row must start SupportDetailsActivity, which is built from that intent to
        // check the ticket's labels.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportDetailsActivity.class.getName(), details.getComponent().getClassName());
        SupportDetailsActivity chat = Robolectric.buildActivity(SupportDetailsActivity.class, details).setup().get();
        waitFor("the ticket", () -> "Coins missing".equals(((TextView) chat.findViewById(R.id.txt_ticket_title)).getText().toString()));
        // The details screen appends " Category" and " Priority" to the chosen values.
        assertEquals("Billing Category", ((TextView) chat.findViewById(R.id.txt_category)).getText().toString());
        assertEquals("High Priority", ((TextView) chat.findViewById(R.id.txt_priority)).getText().toString());

        ((TextView) chat.findViewById(R.id.edit_text_message)).setText("Any news?");
        click(chat, R.id.img_send);
        // The wait ends on any value that is not Loading, including null, so the next assert is
        // what requires Success.
        waitFor("the answer to the reply", () -> !(chat.getViewModel().submitState.getValue() instanceof app.banner.Resource.Loading));
        app.banner.Resource<?> sent = chat.getViewModel().submitState.getValue();
        assertTrue(sent instanceof app.banner.Resource.Success);
        // The Success payload is a ConversationData whose body must echo the sent reply.
        assertEquals("Any news?", ((com.ixmedor.sub.domain.entities.ConversationData) ((app.banner.Resource.Success<?>) sent).data).getBody());
    }

    @Test
    public void anEmptySubjectIsRefusedWithTheDialogsOwnError() {
        SupportActivity activity = openSupport();
        CreateTicketDialog dialog = openCreateDialog(activity);
        dialog.binding.editTextBody.setText("Something is wrong.");
        dialog.binding.cardCreateTicket.performClick();
        // Half a second allows any asynchronous submit to run before the test checks that nothing
        // was created.
        pass(500);
        // getError returns a CharSequence; String.valueOf turns it into a String so it compares
        // equal to the expected text.
        assertEquals("Subject is required", String.valueOf(dialog.binding.editTextSubject.getError()));
        assertTrue(dialog.isVisible());
        assertTrue(activity.findViewById(R.id.txt_empty).isShown());
    }
}
