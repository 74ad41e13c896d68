/*
 * Turns each incoming push message into a local notification and stores each new push token.
 * onMessageReceived reads title and body from the notification payload, or from the "title" and
 * "message" data keys when there is none. It then hands them to showNotification. showNotification
 * picks the activity to open from the sign-in state and the click action, copies selected data
 * values into the Intent, and passes it to NotificationHelper with the time stamp and an optional
 * image URL.
 */
package com.ixmedor.get_sub.notification

import android.content.Intent
import android.preference.PreferenceManager
import android.text.TextUtils

import com.ixmedor.get_sub.ui.campaign_details.CampaignDetailsActivity
import com.ixmedor.get_sub.ui.home.HomeActivity
import com.ixmedor.get_sub.ui.launcher.LauncherActivity

import com.google.firebase.messaging.RemoteMessage

import app.core.base.notification.NotificationHelper
import app.user.data.prefs.UserHelper

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            if (remoteMessage.notification != null) {
                // toString on a nullable value turns a missing title or body into the text "null".
                val title = remoteMessage.notification?.title.toString()
                val body = remoteMessage.notification?.body.toString()
                showNotification(title, body, remoteMessage)
            } else {
                showNotification(
                    remoteMessage.data["title"].toString(),
                    remoteMessage.data["message"].toString(),
                    remoteMessage
                )
            }

        } catch (e: Exception) {
            // Any failure is only printed and then dropped, so that message shows no notification.
            println("error -->${e.localizedMessage}")
        }
    }

    override fun onNewToken(token: String) {
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(applicationContext.applicationContext)
        // apply writes in the background, so this returns before the token is saved.
        sharedPreferences.edit().putString("FIREBASE_PUSH_TOKEN", token).apply()
    }


    /**
     * Replaced by a new helper on every notification; it holds only the latest one.
     */
    var notificationHelper: NotificationHelper? = null

    fun showNotification(
        title: String,
        body: String,
        remoteMessage: RemoteMessage
    ) {
        try {
            var intent: Intent? = null
            val imageUrl = remoteMessage.data["imageUrl"]
            val timeStamp = remoteMessage.data["timeStamp"].toString()
            // A user who is not signed in always gets the launcher, whatever the click action.
            if (UserHelper.getCurrentUser(this@FirebaseMessagingService) == null) {
                intent = Intent(this@FirebaseMessagingService, LauncherActivity::class.java)
            } else {
                // An exact string match. For a data-only message the notification is null, so
                // neither branch matches and HomeActivity opens with no extras.
                if (remoteMessage.notification?.clickAction == "com.ixmedor.get_sub.ui.campaign_details.CampaignDetailsActivity") {
                    intent =
                        Intent(
                            this@FirebaseMessagingService,
                            CampaignDetailsActivity::class.java
                        )
                    // Data values are passed as raw strings, or as null when the key is absent.
                    intent.putExtra(
                        "campaign_details",
                        remoteMessage.data["campaign_details"]
                    )
                } else if (remoteMessage.notification?.clickAction == "com.ixmedor.get_sub.ui.home.HomeActivity") {
                    intent =
                        Intent(this@FirebaseMessagingService, HomeActivity::class.java)
                    intent.putExtra(
                        "purchase_package_id",
                        remoteMessage.data["purchase_package_id"]
                    )
                    intent.putExtra(
                        "invite_dialog",
                        remoteMessage.data["invite_dialog"]
                    )
                    intent.putExtra(
                        "subs_lifetime_dialog",
                        remoteMessage.data["subs_lifetime_dialog"]
                    )
                    intent.putExtra(
                        "subs_onetime_dialog",
                        remoteMessage.data["subs_onetime_dialog"]
                    )
                } else {
                    intent = Intent(this@FirebaseMessagingService, HomeActivity::class.java)
                }
            }
            // An image is shown only when the URL is present and non-empty. An empty string takes
            // the no-image branch.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
                notificationHelper = NotificationHelper(applicationContext)
                // Assigning flags replaces any set before. CLEAR_TOP brings back an existing copy
                // of the activity and removes those above it.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                notificationHelper?.show(title, body, timeStamp, intent, imageUrl)
            } else {
                notificationHelper = NotificationHelper(applicationContext)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                notificationHelper?.show(title, body, timeStamp, intent, null)
            }

        } catch (e: Exception) {
            // Errors are logged and dropped, so nothing is shown for this message.
            e.printStackTrace()
        }
    }
}
