/*
 * Receives push messages and turns each one into a system notification. What a tap opens depends
 * on sign-in state and on the message's click action. onMessageReceived reads title and text from
 * the notification payload when there is one, and from the data map otherwise. It passes them,
 * with the whole message, to showNotification, which builds the Intent and hands it to
 * NotificationHelper. onNewToken stores each refreshed push token in app preferences for other
 * code to read.
 */
package com.ixmedor.sub.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixmedor.sub.presentation.auth.AuthActivity;
import com.ixmedor.sub.presentation.details.DetailsActivity;
import com.ixmedor.sub.presentation.main.MainActivity;
import com.ixmedor.sub.presentation.support_details.SupportDetailsActivity;

import com.google.firebase.messaging.RemoteMessage;

import app.notification.NotificationHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class FirebaseCloudMessaging extends FirebaseMessagingService {
    /**
     * Replaced with a new helper on every showNotification call, so it carries nothing from one
     * message to the next.
     */
    public NotificationHelper notificationHelper;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A message with a notification block takes its text from there; data-only messages
            // fall back to the "title" and "message" data keys.
            if (remoteMessage.getNotification() != null) {
                // String.valueOf turns a missing title or body into the four-character text "null"
                // rather than passing null on.
                String title = String.valueOf(remoteMessage.getNotification().getTitle());
                String message = String.valueOf(remoteMessage.getNotification().getBody());

                showNotification(title, message, remoteMessage);

            } else {
                String title = String.valueOf(remoteMessage.getData().getOrDefault("title", null));
                String message = String.valueOf(remoteMessage.getData().getOrDefault("message", null));
                showNotification(title, message, remoteMessage);
            }

        } catch (Exception e) {
            // Any failure is only logged, so one bad message cannot crash the messaging service.
            System.out.println("error -->" + e.getLocalizedMessage());
        }
    }

    @Override
    public final void onNewToken(String p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously and overwrites any token
        // stored earlier under the same key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("_my_shared_pref", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        sharedPreferences.edit().putString("_firebase_push_token", p0).apply();
    }

    public final void showNotification(String title, String message, RemoteMessage remoteMessage) {
        try {
            // Absent data keys give null here, and a null imageUrl later selects a notification
            // without an image.
            String imageUrl = (String) remoteMessage.getData().getOrDefault("imageUrl", null);
            String time_stamp = String.valueOf(remoteMessage.getData().getOrDefault("timeStamp", null));
            GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(this);
            boolean signed_out;
            // Sign-in is judged only by whether Google Sign-In has a cached last account on this
            // device.
            signed_out = googleAccount == null;
            Intent intent;

            // Without a signed-in account the notification opens the login screen
            if (signed_out) {
                intent = new Intent(this, AuthActivity.class);
            } else {
                String activity_name = null;
                if (remoteMessage.getNotification() != null) {
                    // Only notification payloads carry a click action, so a data-only message
                    // always opens MainActivity for a signed-in user.
                    activity_name = remoteMessage.getNotification().getClickAction();
                }
                if (activity_name != null) {
                    // Each known click action opens its matching screen and copies the related
                    // data keys into extras; a missing key stores a null extra. Any unknown action
                    // falls back to MainActivity.
                    switch (activity_name) {
                        case "com.ixmedor.get_sub.ui.campaign_details.CampaignDetailsActivity":
                            intent = new Intent(this, DetailsActivity.class);
                            intent.putExtra("_DETAILS_ACTIVITY_DATA_", (String) remoteMessage.getData().getOrDefault("campaign_details", null));
                            break;
                        case "com.ixmedor.get_sub.ui.support_details.SupportDetailsActivity":
                            intent = new Intent(this, SupportDetailsActivity.class);
                            intent.putExtra("ticket_id", (String) remoteMessage.getData().getOrDefault("ticket_id", null));
                            break;
                        case "com.ixmedor.get_sub.ui.home.HomeActivity":
                            intent = new Intent(this, MainActivity.class);
                            intent.putExtra("purchase_package_id", (String) remoteMessage.getData().getOrDefault("purchase_package_id", null));
                            intent.putExtra("invite_dialog", (String) remoteMessage.getData().getOrDefault("invite_dialog", null));
                            intent.putExtra("subscription_dialog", (String) remoteMessage.getData().getOrDefault("subscription_dialog", null));
                            break;
                        default:
                            intent = new Intent(this, MainActivity.class);
                    }
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
            }

            // An empty or absent imageUrl gives a plain notification; any other value is passed to
            // the helper as the image URL.
            if (TextUtils.isEmpty(imageUrl) || imageUrl == null) {
                Context context = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                this.notificationHelper = new NotificationHelper(context);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity to
                // the front and closes those above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (notificationHelper != null) {
                    notificationHelper.showNotification(title, message, intent, null);
                }
            } else {
                Context context = getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                this.notificationHelper = new NotificationHelper(context);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (notificationHelper != null) {
                    notificationHelper.showNotification(title, message, intent, imageUrl);
                }
            }
        } catch (Exception e) {
            // Failures while building or posting the notification are printed and swallowed.
            e.printStackTrace();
        }
    }
}
