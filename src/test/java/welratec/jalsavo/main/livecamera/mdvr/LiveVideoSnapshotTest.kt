package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import app.binding.LayVideoChannelBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.SingleVehicleOptionItem
import welratec.jalsavo.models.VideoData

/**
 * MDVR live snapshot, opened with the extras the single-vehicle camera feature 4110 passes: a
 * channel is picked, the camera is asked for its snapshot, and the day's images show it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoSnapshotTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aChannelsSnapshotJoinsTheDaysImages() {
        val camera = VideoData().apply { totalChannel = 2; cameraTypeName = "MDVR" }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveVideoSnapshotActivity::class.java)
            .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
            .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = camera))
        val channels = Robolectric.buildActivity(LiveVideoSnapshotActivity::class.java, intent).setup().get()
        val list = channels.binding.playerList.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(2, list.adapter!!.itemCount)
        LayVideoChannelBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView).b.performClick()

        val image = Robolectric.buildActivity(LiveImageActivity::class.java, shadowOf(channels).nextStartedActivity).setup().get()
        val images = image.binding.videoList
        standIn.waitFor { (images.adapter?.itemCount ?: 0) > 0 }
        // Today's two images of TRK-101 and the snapshot of channel 01.
        assertEquals(3, images.adapter!!.itemCount)
    }
}
