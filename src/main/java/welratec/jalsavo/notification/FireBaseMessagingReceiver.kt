/*
 * Turns incoming push data messages into system notifications, but only while the stored
 * preferences report a logged-in user and a true swState. onMessageReceived reads each field from
 * the data map with a default, lets alert type -1 also overwrite stored server settings, then
 * hands everything to showNotification. showNotification builds the notification through
 * NotificationHelper and posts it with a time-based id. Both helpers are created in onCreate,
 * which the service lifecycle runs before any message callback.
 */
package welratec.jalsavo.notification

import android.util.Log
import app.api.ApiClient
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Locale
import app.notification.NotificationHelper
import prefs.AppPreferences

class FireBaseMessagingReceiver : FirebaseMessagingService() {
    /**
     * Set in onCreate; the type -1 branch writes server settings through it, and it is passed into
     * every notification built.
     */
    private lateinit var helper: AppPreferences
    private var notificationHelper: NotificationHelper? = null

    override fun onCreate() {
        super.onCreate()
        helper = AppPreferences(this)
        notificationHelper = NotificationHelper(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("TAG", "onNewToken: getFcmToken  -->  $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("FCM", "Call onMessageReceived\n$remoteMessage")
        try {
            if (!AppPreferences.getInstance(this).isLoggedIn) return
            if (!AppPreferences.getInstance(this).swState) return
            val data = remoteMessage.data
            val title: String? =
                if (data.containsKey("title")) data.get("title") else ""
            val body: String? =
                if (data.containsKey("body")) data.get("body") else ""
            // Sound falls back to "no sound" when the key is missing or its value is empty;
            // otherwise it is lowercased with an English locale, so "Alarm" becomes "alarm"
            // whatever the device language.
            val sound: String? =
                if (data.containsKey("sound") && !data.get("sound")
                        .equals("", false)
                ) data.get("sound")?.lowercase(
                    Locale.ENGLISH
                ) else "no sound"
            // A missing alert_type gives 0; a non-numeric value makes toInt throw, and the catch
            // below drops the whole message with a log line. vehicle_id is handled the same way.
            val type =
                if (data.containsKey("alert_type")) data.get("alert_type")?.toInt() else 0
            val vehicleId =
                if (data.containsKey("vehicle_id")) data.get("vehicle_id")?.toInt() else 0
            val vehicleNo: String? =
                if (data.containsKey("vehicle_no")) data.get("vehicle_no") else ""
            val attachmentUrl: String? =
                if (data.containsKey("attachment_url")) data.get("attachment_url") else ""
            val voiceText: String? =
                if (data.containsKey("voice_msg")) data.get("voice_msg") else ""
            Log.e("notification parking", data.toString())
            // Alert type -1 carries server configuration instead of a user alert
            if (type == -1) {
                // Each setting is stored only when non-empty, so a partial config message leaves
                // the other stored values unchanged; ApiClient is reset before the new base URL is
                // saved.
                data.get("base_url")?.let { baseUrl ->
                    if (!baseUrl.equals(
                            "",
                            true
                        )
                    ) {
                        ApiClient.reset()
                        helper.baseUrl = baseUrl
                    }
                }

                data.get("ip_address")?.let { ip ->
                    if (!ip.equals("", true)) {
                        helper.ipAddress = ip
                    }
                }

                data.get("fcm_sender_id")?.let { fcm ->
                    if (!fcm.equals("", true)) {
                        helper.fcmToken = fcm
                    }
                }

                data.get("server_name")?.let { serverName ->
                    if (!serverName.equals("", true)) {
                        helper.serverName = serverName
                    }
                }

            }
            // The config branch has no return, so a type -1 message also reaches this call and is
            // shown like any other alert.
            showNotification(
                title!!,
                body!!,
                sound!!,
                voiceText!!,
                type!!,
                vehicleId!!,
                vehicleNo!!,
                attachmentUrl!!
            )
        } catch (e: Exception) {
            Log.e("FCM", "onMessageReceived: failed to handle message", e)
        }
    }

    private fun showNotification(
        title: String,
        message: String,
        sound: String,
        voiceText: String,
        type: Int,
        vehicleId: Int,
        vehicleNo: String,
        attachmentUrl: String
    ) {
        try {
            val notificationBuilder = notificationHelper?.buildNotification(
                helper,
                title,
                message,
                sound,
                voiceText,
                type,
                vehicleId,
                vehicleNo,
                attachmentUrl
            )
            // The millisecond clock is truncated to its low 32 bits, so notifications posted in
            // different milliseconds normally get different ids and stack instead of replacing
            // each other; for example 4294967301 ms becomes id 5.
            notificationId = System.currentTimeMillis().toInt()
            notificationHelper?.getNotificationManager()?.notify(
                notificationId,
                notificationBuilder?.build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared by all instances through the companion object; it holds the id of the most
         * recently posted notification.
         */
        private var notificationId = 0
    }
}
