/*
 * Starts at PlaybackVideoChannelListActivity with a two-channel MDVR VideoData and a from/to
 * window covering one day. It picks channel 01 and builds PlaybackVideoActivity from the intent
 * that click starts. The clip list fills later, so DashboardStandIn.waitFor gates the count check,
 * and the row helper lays the list out before a holder is read. Pressing play must start an
 * activity whose channelUrl is the rtmp stream for this IMEI on channel 01.
 */
package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayVideoChannelBinding
import app.binding.LayVideoListItemBinding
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
import java.util.Calendar

/**
 * MDVR history playback, opened with the extras the single-vehicle camera feature 4111 passes:
 * a channel is picked, the camera's recordings of that channel within the day are listed, and a
 * clip opens in the player.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackVideoTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Lays out a 1000×2000 box so the rows that fit get holders; a row outside it gives null at
     * the !!.
     */
    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun recordingsOfThePickedChannelAreListedAndPlayed() {
        val camera = VideoData().apply { totalChannel = 2; streamingServer = "127.0.0.1:1935"; storageServer = "127.0.0.1"; cameraTypeName = "MDVR" }
        // Only hour and minute are zeroed, so seconds and milliseconds keep the current clock. For
        // example, at 14:05:20.500 today becomes 00:00:20.500.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        // to = today + 86_400_000 − 1 ms, so the window covers one day minus a millisecond, ending
        // at 00:00:20.499 the next day in that example.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaybackVideoChannelListActivity::class.java)
            .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
            .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = camera))
            .putExtra("from", today).putExtra("to", today + 86_400_000L - 1)
        val channels = Robolectric.buildActivity(PlaybackVideoChannelListActivity::class.java, intent).setup().get()
        val channelList = channels.findViewById<RecyclerView>(com.welratec.manager.R.id.channelList)!!
        // Two channel rows, one per totalChannel, are present right after setup() without waiting.
        assertEquals(2, channelList.adapter!!.itemCount)
        LayVideoChannelBinding.bind(channelList.row(0)).b.performClick()

        val player = Robolectric.buildActivity(PlaybackVideoActivity::class.java, shadowOf(channels).nextStartedActivity).setup().get()
        val clips = player.binding.videoList
        // Elvis binds tighter than >, so this reads (itemCount ?: 0) > 0 and a list with no
        // adapter yet counts as empty.
        standIn.waitFor { clips.adapter?.itemCount ?: 0 > 0 }
        // Channel 01's two recordings of today; channel 02's and yesterday's are left out.
        assertEquals(2, clips.adapter!!.itemCount)
        val first = LayVideoListItemBinding.bind(clips.row(0))
        assertEquals("55 min", first.tvDuration.text.toString())

        first.btnPlay.performClick()
        // The player is started after play is pressed, so this waits on peekNextStartedActivity,
        // which leaves the intent in place for nextStartedActivity below.
        standIn.waitFor { shadowOf(player).peekNextStartedActivity() != null }
        val stream = shadowOf(player).nextStartedActivity.getStringExtra("channelUrl")!!
        // Only the prefix up to the channel and "_00_" is fixed; what follows is not checked.
        assertEquals(true, stream.startsWith("rtmp://127.0.0.1:1935/live/live_359870000000501_01_00_"))
    }
}
