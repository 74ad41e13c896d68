/*
 * Drives the app's messaging service with hand-built RemoteMessage bundles, then reads the last
 * notification that the shadow NotificationManager recorded and the intent saved in its content
 * PendingIntent. This shows which screen a tap opens and which extras it carries. push builds and
 * delivers one message and tapLatest inspects what it left, so each push must come before its
 * tapLatest. Signing in first decides the target screen; without it the tap leads to sign-in
 * instead.
 */
package com.ixmedor.sub.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixmedor.get_sub.AppTestBase;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Push messages handed to the manifest's messaging service: the notification and the screen its tap opens. */
public class FirebaseCloudMessagingTest extends AppTestBase {
    /** Hands a message with a notification part (title, body, click_action) and the data pairs to the service. */
    private void push(String clickAction, String... data) {
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Support");
        message.putString("gcm.n.body", "You have a new answer");
        if (clickAction != null) message.putString("gcm.n.click_action", clickAction);
        // The varargs are read as key, value, key, value; an odd count makes data[i + 1] run past
        // the end of the array.
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        // Each push goes through its own newly created service instance, built and created before
        // onMessageReceived is called.
        Robolectric.buildService(FirebaseCloudMessaging.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    /** The intent the tap on the latest notification starts. */
    private Intent tapLatest() {
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last recorded notification belongs to the most recent push; with none recorded,
        // get(-1) throws.
        Notification latest = shown.get(shown.size() - 1);
        // The title check ties the notification to the "Support" title that push always sets.
        assertEquals("Support", latest.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent returns the intent wrapped in the PendingIntent without firing it, so no
        // activity is actually started.
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    @Test
    public void aSupportAnswerPushShowsANotificationWhoseTapOpensTheTicket() {
        signIn();
        push("com.ixmedor.get_sub.ui.support_details.SupportDetailsActivity", "ticket_id", "7");
        Intent tap = tapLatest();
        assertEquals(SupportDetailsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("ticket_id"));
    }

    @Test
    public void clickActionNamesTheScreenAndAnythingElseOpensTheMainScreen() {
        signIn();
        // A click_action naming the campaign-details screen maps to DetailsActivity, and the
        // campaign_details JSON arrives unchanged as its _DETAILS_ACTIVITY_DATA_ extra.
        push("com.ixmedor.get_sub.ui.campaign_details.CampaignDetailsActivity", "campaign_details", "{\"id\": 3}");
        Intent details = tapLatest();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("{\"id\": 3}", details.getStringExtra("_DETAILS_ACTIVITY_DATA_"));

        // A home click_action maps to MainActivity, and the invite_dialog pair is passed through
        // as an extra of the same name.
        push("com.ixmedor.get_sub.ui.home.HomeActivity", "invite_dialog", "true");
        Intent home = tapLatest();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("true", home.getStringExtra("invite_dialog"));

        // No click_action and no data pairs at all still yields a tap that opens the main screen.
        push(null);
        assertEquals(MainActivity.class.getName(), tapLatest().getComponent().getClassName());
    }

    @Test
    public void aPushWhileSignedOutOpensSignIn() {
        // There is no signIn call here, so the same ticket push that opened SupportDetailsActivity
        // while signed in must lead to AuthActivity.
        push("com.ixmedor.get_sub.ui.support_details.SupportDetailsActivity", "ticket_id", "7");
        assertEquals(AuthActivity.class.getName(), tapLatest().getComponent().getClassName());
    }
}
