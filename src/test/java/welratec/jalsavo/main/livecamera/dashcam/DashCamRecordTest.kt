package welratec.jalsavo.main.livecamera.dashcam

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.map.DateFormatter
import app.binding.LayVideoListItemBinding
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData

/**
 * The dashcam's recordings, opened with the extras the single-vehicle camera feature passes: the
 * day's videos are listed, a recording asked of the back camera is among them next time, and a
 * video opens in the full-screen player; another recording waits for the minute to be over.
 */
@RunWith(RobolectricTestRunner::class)
class DashCamRecordTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private val intent = Intent(RuntimeEnvironment.getApplication(), DashCamRecordActivity::class.java)
        .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
        .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = VideoData().apply { cameraTypeName = "dashcam" }))

    private fun open(): Pair<DashCamRecordActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(DashCamRecordActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvDashCamVideoList)!!
        standIn.waitFor { list.adapter != null }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return activity to list
    }

    @Test
    fun todaysVideosAreListedRecordedAndPlayed() {
        // The device's decoder: every clip lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val (activity, list) = open()
        // Today's one video of TRK-101.
        assertEquals(1, list.adapter!!.itemCount)
        // The duration is read off the main thread and shown when it is known.
        val duration = LayVideoListItemBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).tvDuration
        standIn.waitFor { duration.text.isNotEmpty() }
        assertEquals("01:00", duration.text.toString())

        shadowOf(activity).clickMenuItem(R.id.menu_record)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.backButton)!!.performClick()
        dialog.findViewById<Button>(R.id.confirmButton)!!.performClick()
        val today = DateFormatter.format("yyyy-MM-dd", System.currentTimeMillis())
        standIn.waitFor { standIn.api.getCameraFileList(101, today, 359870000000501L, "video").blockingFirst().data!!.snapShotList.any { "/ch2_" in it.snapShotUrl } }
        assertEquals(2, open().second.adapter!!.itemCount)
        // Another recording within the minute is refused, and its dialog stays open.
        shadowOf(activity).clickMenuItem(R.id.menu_record)
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<Button>(R.id.confirmButton)!!.performClick()
        assertEquals(true, second.isShowing)
        assertEquals(activity.getString(R.string.wait_for_one_min_over), ShadowToast.getTextOfLatestToast())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(false, player.getBooleanExtra("isFromLive", true))
        assertEquals(true, player.getStringExtra("channelUrl")!!.endsWith(".mp4"))
    }
}
