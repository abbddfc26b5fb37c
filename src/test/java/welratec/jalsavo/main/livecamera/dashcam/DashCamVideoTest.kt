package welratec.jalsavo.main.livecamera.dashcam

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.livecamera.mdvr.LiveVideoLandscapeActivity
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData

/**
 * The dashcam's live video, opened with the extras the single-vehicle camera feature passes: it
 * plays the vehicle's stream, switches to the back camera once the stand-in has taken the request,
 * and opens that camera full screen.
 */
@RunWith(RobolectricTestRunner::class)
class DashCamVideoTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theStreamPlaysAndSwitchesToTheBackCamera() {
        val camera = VideoData().apply { streamingServer = "127.0.0.1:1935"; cameraTypeName = "dashcam" }
        val intent = Intent(RuntimeEnvironment.getApplication(), DashCamVideoActivity::class.java)
            .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
            .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = camera))
        val activity = Robolectric.buildActivity(DashCamVideoActivity::class.java, intent).setup().get()

        activity.binding.switchChannelButton.performClick()
        // restartPending is private, so it is read through reflection with accessibility turned
        // on.
        val restartPending = DashCamVideoActivity::class.java.getDeclaredField("restartPending").apply { isAccessible = true }
        standIn.waitFor { !restartPending.getBoolean(activity) }
        // Checks the waited-for condition again, so the test fails if the flag is still set.
        assertEquals(false, restartPending.getBoolean(activity))

        activity.binding.fullscreenButton.performClick()
        val fullScreen = shadowOf(activity).nextStartedActivity
        assertEquals(LiveVideoLandscapeActivity::class.java.name, fullScreen.component!!.className)
        assertEquals("02", fullScreen.getStringExtra("channelNumber"))
        assertEquals("rtmp://127.0.0.1:1935/live/359870000000501", fullScreen.getStringExtra("channelUrl"))
    }
}
