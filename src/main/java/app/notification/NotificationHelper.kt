/*
 * Builds the app's push notifications from a Context wrapper and picks the behaviour by navigation
 * id. buildNotification first creates a channel named after the sound on Android O and later. It
 * then fills a launch Intent for BottomNavigationActivity and sends an in-app broadcast for some
 * kinds. It returns the builder without posting it. Kind 2 instead hands off to
 * showParkingNotification, which posts the notification itself or starts the violation activity
 * directly. The NotificationManager is fetched lazily and cached, and the largeIcon field carries
 * a downloaded announcement image to the style choice later in the same call.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.webkit.URLUtil

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.welratec.manager.R

import prefs.AppPreferences

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.main.parkingmode.ParkingViolationActivity
import welratec.jalsavo.service.NotificationTextToSpeechService

class NotificationHelper(base: Context) : ContextWrapper(base) {
    /**
     * Null until getNotificationManager first runs, then reused.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Set only by the announcement download and kept across calls on the same instance. An
     * announcement whose URL is not http(s) sees whatever bitmap, or null, an earlier call left.
     */
    private var largeIcon: Bitmap? = null

    /**
     * The vehicle id is the request code, so each vehicle gets its own PendingIntent.
     * FLAG_UPDATE_CURRENT only refreshes the extras of that vehicle's notification.
     */
    private fun createParkingIntent(vehicleId: Int, vehicleNumber: String): PendingIntent {
        val intent = Intent(this, ParkingViolationActivity::class.java).apply {
            putExtra("parking_vehicle_id", vehicleId)
            putExtra("parking_vehicle_number", vehicleNumber)
        }
        return PendingIntent.getActivity(
            this,
            vehicleId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun showParkingNotification(vehicleId: Int, vehicleNumber: String, message: String) {
        // Built from the package name and a fixed number. It is given only to a newly created
        // parking channel as its sound.
        val uri: Uri =
            Uri.parse("android.resource://" + this.packageName.toString() + "/" + 2131886081)
        val notificationManager: NotificationManager =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // From Android Q on, the violation screen is raised through a full-screen-intent
        // notification. On older versions the activity is started directly, with
        // FLAG_ACTIVITY_NEW_TASK so the start works from a context that is not an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val notificationBuilder: NotificationCompat.Builder
            val NOTIFICATION_CHANNEL_ID = "com.sample.fleetapp_parking_notification_id"
            val NOTIFICATION_CHANNEL_NAME = "com.sample.fleetapp_parking_notification_name"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()
                var notificationChannel =
                    notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)
                // The sound and USAGE_ALARM attributes apply only when the channel is first
                // created. An existing channel with this id keeps the settings it was made with.
                if (notificationChannel == null) {
                    notificationChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationChannel.setSound(uri, audioAttributes)
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                notificationBuilder =
                    NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)

            } else {
                notificationBuilder =
                    NotificationCompat.Builder(
                        this,
                        "com.sample.fleetapp.ANDROID"
                    )
            }
            val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
            notificationBuilder.setSmallIcon(R.drawable.ic_bell_notification)
                .setContentTitle(applicationContext.getString(R.string.parking_violation))
                .setLargeIcon(largeIcon)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            // The full-screen intent lets the system show the violation screen immediately instead
            // of only in the shade. setOngoing keeps the notification from being swiped away,
            // while auto-cancel still clears it on tap.
            notificationBuilder.setFullScreenIntent(
                createParkingIntent(vehicleId, vehicleNumber),
                true
            )
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true)
                .setOngoing(true)
            val notification: Notification = notificationBuilder.build()
            // The current time cut to an Int is the id, so each violation posts a new notification
            // instead of replacing the last. For example, two violations a few milliseconds apart
            // get different ids.
            notificationManager.notify(System.currentTimeMillis().toInt(), notification)

        } else {
            this.startActivity(
                Intent(this, ParkingViolationActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).putExtra(
                    "parking_vehicle_id",
                    vehicleId
                ).putExtra(
                    "parking_vehicle_number",
                    vehicleNumber
                )
            )
        }
    }

    fun cancelAll() {
        // Uses the cached manager, so this also works before any notification has been built.
        getNotificationManager()?.cancelAll()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(sound: String, voiceMessage: String, helper: AppPreferences) {
        // The channel id and name are both the sound string, and buildNotification uses the same
        // string as the builder's channel id.
        val channel = NotificationChannel(
            sound, sound,
            NotificationManager.IMPORTANCE_HIGH
        )
        var defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (!sound.equals("", true)) {
            val resourceId = applicationContext.packageName + "/raw/" + sound
            defaultSoundUri = Uri.parse(
                if (helper.isCustomSound) helper.customSound
                else "android.resource://$resourceId"
            )
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            //Setting sound
            // Create an attributes builder
            val attrs =
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()

            // Set the attributes to the channel
            if (helper.isSound) {
                // The channel is silent when sound is off in preferences, or when sound is "no
                // sound" in any case and no custom sound is chosen. A custom sound overrides "no
                // sound".
                if (!sound.equals("no sound", true) || helper.isCustomSound) {
                    channel.setSound(defaultSoundUri, attrs)
                } else {
                    channel.setSound(null, null)
                }
            } else {
                channel.setSound(null, null)
            }
        }

        //text to speech
        if (sound.equals("Voice Notification", true)) {
            // For "Voice Notification" the message is spoken by a started service. The channel is
            // still set up and created below.
            val intent = Intent(this, NotificationTextToSpeechService::class.java)
            intent.putExtra("voiceSoundData", voiceMessage)
            startService(intent)
        }
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = Color.GREEN
        // VISIBILITY_PRIVATE hides the notification's content on a secure lock screen.
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        // Creating a channel whose id already exists does not reset its sound. Settings chosen
        // above take effect only the first time this sound id is used, so each sound choice needs
        // its own channel.
        getNotificationManager()?.createNotificationChannel(channel)
    }

    @SuppressLint("NewApi")
    fun buildNotification(
        helper: AppPreferences,
        title: String,
        body: String,
        sound: String,
        voiceMessage: String,
        navigationID: Int,
        vehicleId: Int,
        vehicleNo: String,
        imageUrl: String
    ): NotificationCompat.Builder {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Must run before the builder below, which uses the same sound string as its channel
            // id.
            createChannel(sound, voiceMessage, helper);
        }

        val notification: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, sound)
        val i = Intent(this, BottomNavigationActivity::class.java)

        // 1: announcement, 2: parking violation, 3: object expiry
        when(navigationID){
            1 -> {
                // Project 48 gets the generic isFromNotification flag, with no announcement
                // broadcast or image download.
                if (helper.selectedProjectId == 48) {
                    i.putExtra("isFromNotification",true)
                } else {
                    i.putExtra("isAnnouncementFromNotification",true)
                    // An announcementData broadcast with no extras is sent alongside the
                    // notification.
                    with(Intent()) {
                        action = "announcementData"
                        this@NotificationHelper.sendBroadcast(this)
                    }
                    // Blocks until the announcement image is loaded so the style below can use it
                    runBlocking {
                        // Only http or https URLs are fetched. Anything else leaves the largeIcon
                        // field unchanged.
                        if ((imageUrl.isNotBlank() || imageUrl.isNotEmpty()) &&
                            (URLUtil.isHttpUrl(imageUrl) || URLUtil.isHttpsUrl(imageUrl))
                        ) {
                            // The download runs on the IO dispatcher while runBlocking holds the
                            // calling thread, so this call lasts as long as the fetch. Any
                            // exception while opening or decoding yields null, and the style then
                            // falls back to big text.
                            val bitmap = withContext(Dispatchers.IO) {
                                val url = URL(imageUrl)
                                try {
                                    url.openStream().use { BitmapFactory.decodeStream(it) }
                                } catch (e: Exception) {
                                    null
                                }
                            }

                            largeIcon = bitmap
                        }
                    }
                }
            }
            2 -> {
                // Parking skips the shared builder. showParkingNotification posts or opens the
                // violation, and a parkingData broadcast carries the vehicle id and number. The
                // builder is then returned unconfigured.
                showParkingNotification(vehicleId, vehicleNo, body)
                with(Intent()) {
                    action = "parkingData"
                    putExtra("parking_vehicle_id", vehicleId)
                    putExtra("parking_vehicle_number", vehicleNo)
                    this@NotificationHelper.sendBroadcast(this)
                }
                return notification
            }
            3 -> {
                i.putExtra("isFromObjectExpiry",true)
                with(Intent()) {
                    action = "objectExpiry"
                    this@NotificationHelper.sendBroadcast(this)
                }
            }
            else -> {
                i.putExtra("isFromNotification",true)
            }
        }

        // The navigation id is the request code, so each kind of notification keeps its own
        // extras. With FLAG_UPDATE_CURRENT, only notifications of the same kind share them.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            navigationID, /* Request code */
            i,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The pattern is: wait 500 ms, vibrate 500, pause 500, vibrate 500, pause 500. From
        // Android O on, the channel's vibration setting applies instead.
        val vibrate = longArrayOf(500, 500,500,500,500)
        // This local shadows the field. The launcher icon becomes the large icon, while the field,
        // if set, becomes the expanded picture.
        val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)

        notification.setSmallIcon(R.drawable.ic_bell_notification)

        notification.setLargeIcon(largeIcon)

        // Only announcements use the downloaded picture. Every other kind, and an announcement
        // without a bitmap, shows the full body as big text.
        notification.setStyle(if (navigationID == 1) {
            if (this.largeIcon != null)
                NotificationCompat.BigPictureStyle().bigPicture(this.largeIcon)
            else
                NotificationCompat.BigTextStyle().bigText(body)

        }else
            NotificationCompat.BigTextStyle().bigText(body)
        )
        notification.setSubText("" + applicationContext.getString(R.string.app_name))
        notification.setWhen(System.currentTimeMillis())
        notification.setContentText(body)
        notification.setContentTitle(title)
        notification.setAutoCancel(true)
        // Below API 26 there are no channels, so sound and text to speech are set here with the
        // same rules createChannel applies to a channel.
        if (Build.VERSION.SDK_INT < 26) {
            var defaultSoundUri: Uri?
            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            if (!sound.equals("", true)) {
                val resourceId = applicationContext.packageName + "/raw/" + sound
                defaultSoundUri = Uri.parse(
                    if (helper.isCustomSound) helper.customSound
                    else "android.resource://$resourceId"
                )
            }

            //text to speech
            if (sound.equals("Voice Notification", true)) {
                val intent = Intent(this, NotificationTextToSpeechService::class.java)
                intent.putExtra("voiceSoundData", voiceMessage)
                startService(intent)
            } else if (helper.isSound) {
                if (!sound.equals("no sound", true) || helper.isCustomSound) {
                    notification.setSound(defaultSoundUri)
                }
            }
        }
        // Priority only matters where there are no channels; from API 26 the channel's
        // IMPORTANCE_HIGH decides.
        if (Build.VERSION.SDK_INT < 26) {
            notification.setPriority(NotificationCompat.PRIORITY_HIGH)
        }
        if (helper.isVibrate) {
            notification.setVibrate(vibrate)
        }
        // The content intent carries the extras chosen in the when block, under the navigation id
        // as request code.
        notification.setContentIntent(pendingIntent)

        notification.setGroupSummary(true)
        return notification
    }

    fun getNotificationManager(): NotificationManager? {
        // Fetched once and reused by cancelAll and createChannel.
        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    companion object
}
