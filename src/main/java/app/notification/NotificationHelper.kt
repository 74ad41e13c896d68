/*
 * Posts app notifications on one channel named after the package, with an optional downloaded big
 * picture. showNotification builds the tap intent and a shared builder, then either posts a
 * picture notification itself or hands off to showPlainNotification. After posting, it plays a
 * bundled raw sound through playSound. On API 26 and later, the channel is created on every post,
 * just before notify.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Patterns

import androidx.core.app.NotificationCompat

import com.ixmedor.get_sub.R

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@Suppress("DEPRECATION")
class NotificationHelper(val context: Context) {

    /**
     * The channel id and the visible channel name are both the package name, so every notification
     * shares one channel.
     */
    val channelId: String = context.packageName
    val channelName: String = context.packageName

    /**
     * Plays the raw resource named notification as a ringtone and only prints any exception, so a
     * missing or unplayable sound never reaches the caller.
     */
    fun playSound() {
        try {
            val notification =
                Uri.parse("android.resource://" + context.packageName + "/raw/" + "notification")
            val r = RingtoneManager.getRingtone(context, notification)
            r.play()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun showNotification(title: String,message:String,intent: Intent,image:String?) {
        // A null or empty message returns early, so nothing is posted and no sound plays.
        if (TextUtils.isEmpty(message))
            return

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching this
        // intent before making a new one. From API 31, mutability must be declared, hence
        // FLAG_MUTABLE there.
        @SuppressLint("UnspecifiedImmutableFlag")
        val pInt: PendingIntent = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, 0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_UPDATE_CURRENT)
        }


        // This one builder, bound to the package channel, is filled in by whichever path ends up
        // posting.
        val mBuilder = NotificationCompat.Builder(context, channelId)

        val alarmSound =
            Uri.parse("android.resource://" + context.packageName + "/raw/" + "notification")

        if (!TextUtils.isEmpty(image)) {

            // The image must be longer than four characters and match the web URL pattern. For
            // example, "a.io" has length 4 and falls through to the plain notification.
            if (image != null && image.length > 4 && Patterns.WEB_URL.matcher(image).matches()) {

                // Download the image shown as the big picture
                var bitmap: Bitmap? = null
                // The download runs on the calling thread. Only IOException is caught, and
                // undecodable data gives a null bitmap, which also leads to the plain path.
                try {
                    val url: URL = URL(image)
                    val connection: HttpURLConnection =
                        url.openConnection() as HttpURLConnection
                    connection.setDoInput(true)
                    connection.connect()
                    val input: InputStream = connection.getInputStream()
                    bitmap = BitmapFactory.decodeStream(input)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                if (bitmap != null) {

                    // Passing a null bitmap to bigLargeIcon hides the large icon while the
                    // notification is expanded.
                    val s =
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?)
                    mBuilder.setTicker(title).setAutoCancel(true)
                        .setContentTitle(title).setContentIntent(pInt)
                        .setSound(alarmSound).setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(bitmap).setStyle(s).setLargeIcon(
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.ic_notification
                            )
                        )
                        .setContentText(message)
                    val notification = mBuilder.build()

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                channelId,
                                channelName,
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                        )
                    }

                    // Id 101 differs from the plain path's id 0, so a picture notification and a
                    // plain one can be shown together. A new one replaces only the earlier one
                    // with the same id.
                    notificationManager.notify(101, notification)

                } else {
                    showPlainNotification(mBuilder, title,message, pInt, alarmSound)
                }
            } else {
                showPlainNotification(mBuilder, title,message, pInt, alarmSound)
            }

            // The sound plays once per call whichever path posted, since both outer branches call
            // playSound after posting.
            playSound()

        } else {
            showPlainNotification(mBuilder, title,message, pInt, alarmSound)
            playSound()
        }
    }

    /**
     * Completes the caller's builder with title, text, tap intent, sound and small icon, then
     * posts it without a picture style.
     */
    fun showPlainNotification(
        mBuilder: NotificationCompat.Builder,
        title: String,
        message: String,
        pInt: PendingIntent,
        alarmSound: Uri
    ) {

        // The inbox style is built but never attached to the builder
        NotificationCompat.InboxStyle().addLine(message)
        mBuilder.setTicker(title).setAutoCancel(true).setContentTitle(title).setContentIntent(pInt)
            .setSound(alarmSound).setSmallIcon(R.drawable.ic_notification)
            .setContentText(message)
        val notification = mBuilder.build()


        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // Id 0 means each plain notification replaces the previous plain one.
        notificationManager.notify(0, notification)
    }


}
