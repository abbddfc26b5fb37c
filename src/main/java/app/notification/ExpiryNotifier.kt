/*
 * Posts a single high-priority expiry notification. Tapping it opens BottomNavigationActivity with
 * a flag extra. Up to three support actions (call, WhatsApp, email) are added as broadcasts to
 * ExpiredVehicleNotificationReceiver. On Android O and later the channel is looked up, and created
 * if missing, before the builder is made on it. All actions share one Intent whose mode extras are
 * rewritten before each getBroadcast, and each PendingIntent keeps the extras it had when created.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.welratec.manager.R

import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.receiver.ExpiredVehicleNotificationReceiver

class ExpiryNotifier {
    companion object

    fun showExpiryNotification(
        context: Context,
        title: String,
        message: String,
        showCallAndWhatsapp: Boolean,
        showEmail: Boolean,
        callNumber: String,
        email: String
    ) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, BottomNavigationActivity::class.java)
        intent.putExtra("isFromObjectExpiryLocalNotification", true)
        // Request code 100, the notification id, so a push notification's content intent (request
        // code = its navigation id) does not replace these extras. With FLAG_UPDATE_CURRENT only a
        // newer expiry notification does.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                100,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )

        val notificationBuilder: NotificationCompat.Builder
        val EXPIRY_NOTIFICATION_CHANNEL_ID =
            "com.sample.fleetappexpired_vehicle_notification_channel_id"
        val EXPIRY_NOTIFICATION_CHANNEL_NAME =
            "com.sample.fleetappexpired_vehicle_notification_channel_name"

        // Channels exist only from Android O. Below it the system ignores the builder's channel
        // id, so the else branch needs no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel =
                notificationManager.getNotificationChannel(EXPIRY_NOTIFICATION_CHANNEL_ID)
            // Looking the channel up first means it is created only once. Later calls reuse the
            // existing channel and the importance it was made with.
            if (notificationChannel == null) {
                notificationChannel =
                    NotificationChannel(
                        EXPIRY_NOTIFICATION_CHANNEL_ID,
                        EXPIRY_NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                notificationManager.createNotificationChannel(notificationChannel)
            }
            notificationBuilder =
                NotificationCompat.Builder(context, EXPIRY_NOTIFICATION_CHANNEL_ID)
        } else {
            notificationBuilder =
                NotificationCompat.Builder(
                    context,
                    "com.sample.fleetapp.expired_vehicle_notification_channel"
                )
        }
        // From Android O on, the channel's IMPORTANCE_HIGH decides how the notification alerts, so
        // setPriority and setDefaults matter only on older versions. Auto-cancel removes the
        // notification once its content intent is tapped.
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        // Direct call action
        var callIntent= Intent(context, ExpiredVehicleNotificationReceiver::class.java)
        // These three extras are shared by every action built below. The receiver gets the same
        // number, email and notification id whichever button is pressed.
        callIntent.putExtra("supportCallData",callNumber)
        callIntent.putExtra("supportEmailData",email)
        callIntent.putExtra("objectExpiryLocalNotificationId",100)
        if(showCallAndWhatsapp){
            callIntent.putExtra("isSupportCall",true)
            val callPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    101,
                    callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            notificationBuilder.addAction(
                R.drawable.ic_tooltip_call,
                context.getString(R.string.call),
                callPendingIntent
            )
        }

        // Whatsapp action
        if(showCallAndWhatsapp){
            // The WhatsApp action reuses the same Intent. The call PendingIntent already holds its
            // own extras, so flipping isSupportCall here does not change it.
            callIntent.putExtra("isSupportCall",false)
            callIntent.putExtra("isWhatsapp",true)
            // Request codes 101, 103 and 102 keep the three broadcasts apart. Intents that differ
            // only in extras count as equal, so with one shared code FLAG_UPDATE_CURRENT would
            // overwrite the earlier actions' extras.
            val callPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    103,
                    callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            notificationBuilder.addAction(
                R.drawable.ic_notification_whatsapp,
                context.getString(R.string.whatsapp),
                callPendingIntent
            )
        }

        // Direct email action
        if(showEmail){
            // Both flags are reset to false, so the email action reads as neither call nor
            // WhatsApp, even after the WhatsApp block left isWhatsapp true.
            callIntent.putExtra("isSupportCall",false)
            callIntent.putExtra("isWhatsapp",false)
            val emailPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    102,
                    callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            notificationBuilder.addAction(
                R.drawable.ic_tooltip_message,
                context.getString(com.stripe.android.R.string.email),
                emailPendingIntent
            )
        }

        // Id 100 matches the content intent's request code and the id sent in the action extras.
        // Each call replaces the previous expiry notification instead of adding another.
        notificationManager.notify(
            100,
            notificationBuilder.build()
        )
    }
}
