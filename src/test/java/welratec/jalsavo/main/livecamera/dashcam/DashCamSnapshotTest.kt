package welratec.jalsavo.main.livecamera.dashcam

import android.content.Intent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData

/**
 * The dashcam's snapshots, opened with the extras the single-vehicle camera feature passes: the
 * day's images are listed, and a snapshot asked of the front camera is among them next time.
 */
@RunWith(RobolectricTestRunner::class)
class DashCamSnapshotTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private val intent = Intent(RuntimeEnvironment.getApplication(), DashCamSnapshotActivity::class.java)
        .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
        .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = VideoData().apply { cameraTypeName = "dashcam" }))

    private fun open(): DashCamSnapshotActivity {
        val activity = Robolectric.buildActivity(DashCamSnapshotActivity::class.java, intent).setup().get()
        standIn.waitFor { activity.binding.videoList.adapter != null }
        return activity
    }

    @Test
    fun todaysImagesAreListedAndASnapshotIsAdded() {
        val activity = open()
        // Today's two images of TRK-101; yesterday's is left out.
        assertEquals(2, activity.binding.videoList.adapter!!.itemCount)

        // The front camera, as the snapshot menu's first item asks it; the reply's REQUEST_ID is kept.
        DashCamSnapshotActivity::class.java.getDeclaredMethod("requestSnapshot", String::class.java)
            .apply { isAccessible = true }.invoke(activity, "01")
        val requestId = DashCamSnapshotActivity::class.java.getDeclaredField("requestId").apply { isAccessible = true }
        standIn.waitFor { requestId.getInt(activity) != 0 }
        assertEquals(3, open().binding.videoList.adapter!!.itemCount)
    }

    @Test
    fun aFailedLoadEndsOnTheNoDataPanel() {
        standIn.server.stop(0)
        val activity = open()
        assertEquals(View.GONE, activity.binding.videoList.visibility)
        assertEquals(View.VISIBLE, activity.binding.noDataPanel.noDataView.visibility)
    }
}
