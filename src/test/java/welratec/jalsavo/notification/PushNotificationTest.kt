package welratec.jalsavo.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.notification.ExpiryNotifier
import app.notification.NotificationHelper
import com.google.firebase.messaging.RemoteMessage
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.main.parkingmode.ParkingViolationActivity
import welratec.jalsavo.service.NotificationTextToSpeechService

/**
 * Pushes as Firebase hands them to the app's receiver: each type's notification and the screen it
 * opens, the server reconfiguration, the parking violation alarm, and the object-expiry notice.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences.getInstance(app)
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @After
    fun stop() {
        standIn.close()
        prefs.setParkingObjectIds(arrayListOf())
    }

    private fun push(vararg data: Pair<String, String>) {
        Robolectric.buildService(FireBaseMessagingReceiver::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("fleet@fcm.googleapis.com").setData(mapOf(*data)).build())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun posted(title: String) = notifications.allNotifications.first { it.extras.getString(Notification.EXTRA_TITLE) == title }

    private fun opens(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun eachPushTypeOpensItsScreen() {
        push("title" to "Overspeed", "body" to "VAN-202 at 92 km/h", "alert_type" to "0", "vehicle_id" to "502")
        val alert = opens(posted("Overspeed"))
        assertEquals(BottomNavigationActivity::class.java.name, alert.component!!.className)
        assertTrue(alert.getBooleanExtra("isFromNotification", false))
        push("title" to "Objects expired", "body" to "Renew them", "alert_type" to "3")
        assertTrue(opens(posted("Objects expired")).getBooleanExtra("isFromObjectExpiry", false))
        push("title" to "Depot closed", "body" to "Friday", "alert_type" to "1")
        assertTrue(opens(posted("Depot closed")).getBooleanExtra("isAnnouncementFromNotification", false))
        // A voice notification is read out.
        push("title" to "Geofence", "body" to "TRK-101 left", "sound" to "Voice Notification", "voice_msg" to "TRK-101 left Port Depot")
        val voice = shadowOf(app).nextStartedService
        assertEquals(NotificationTextToSpeechService::class.java.name to "TRK-101 left Port Depot", voice.component!!.className to voice.getStringExtra("voiceSoundData"))
        // Type -1 points the app at another server.
        push("title" to "Server", "alert_type" to "-1", "base_url" to "http://127.0.0.1:9/", "server_name" to "fleet2")
        assertEquals("http://127.0.0.1:9/" to "fleet2", prefs.baseUrl to prefs.serverName)
        prefs.baseUrl = standIn.baseUrl
    }

    @Test
    fun parkingViolationRingsUntilItsVehiclesLeaveParkingMode() {
        prefs.setParkingObjectIds(arrayListOf("502", "504", "505"))
        // A violation, as the push receiver hands it on, raises the alarm screen through its
        // notification's full-screen intent (the receiver's own post of the returned builder is
        // left out: under Robolectric it may take the same id in the same millisecond).
        NotificationHelper(app).buildNotification(prefs, "Parking", "VAN-202 moved", "no sound", "", 2, 502, "VAN-202", "")
        val alarmIntent = shadowOf(posted(app.getString(R.string.parking_violation)).fullScreenIntent).savedIntent
        assertEquals(ParkingViolationActivity::class.java.name, alarmIntent.component!!.className)
        val alarm = Robolectric.buildActivity(ParkingViolationActivity::class.java, alarmIntent).setup().get()
        // A second violation while the alarm shows joins its list.
        push("title" to "Parking", "body" to "TRK-504 moved", "alert_type" to "2", "vehicle_id" to "504", "vehicle_no" to "TRK-504")
        assertEquals(2, alarm.findViewById<RecyclerView>(R.id.rvViolationObject)!!.adapter!!.itemCount)
        // The screen's own connectivity service tells that the device is online.
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        alarm.getSystemService(ConnectivityManager::class.java).let { shadowOf(it).setNetworkCapabilities(it.activeNetwork, online) }
        alarm.findViewById<View>(R.id.btnExit)!!.performClick()
        standIn.waitFor { prefs.getParkingObjectIds().size == 1 }
        assertEquals(setOf("505"), prefs.getParkingObjectIds())
    }

    @Test
    fun earlierParkingNotificationOpensItsOwnVehicle() {
        // After a second vehicle's violation, tapping the first alarm notification still opens it
        // for the first vehicle.
        NotificationHelper(app).buildNotification(prefs, "Parking", "VAN-202 moved", "no sound", "", 2, 502, "VAN-202", "")
        val first = posted(app.getString(R.string.parking_violation)).fullScreenIntent
        push("title" to "Parking", "body" to "TRK-504 moved", "alert_type" to "2", "vehicle_id" to "504", "vehicle_no" to "TRK-504")
        first.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(502 to "VAN-202", opened.getIntExtra("parking_vehicle_id", 0) to opened.getStringExtra("parking_vehicle_number"))
    }

    @Test
    fun expiryNoticeReachesSupportByCallWhatsappOrMail() {
        ExpiryNotifier().showExpiryNotification(app, "Object expiry", "Objects expired", true, true, "+31101234567", "support@fleet.example")
        val actions = notifications.getNotification(100).actions
        assertEquals(listOf(R.string.call, R.string.whatsapp, com.stripe.android.R.string.email).map { app.getString(it) }, actions.map { it.title.toString() })
        // (Robolectric keeps the one intent that the actions share, not a copy each: the last
        // action's extras stand for all three here; ExpiredVehicleNotificationReceiverTest routes each.)
        actions[2].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@fleet.example", shadowOf(app).nextStartedActivity.let { it.action to it.dataString })
    }
}
