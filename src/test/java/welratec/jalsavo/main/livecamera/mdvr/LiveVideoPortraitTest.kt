package welratec.jalsavo.main.livecamera.mdvr

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChannelItemBinding
import app.ui2.VideoGridAdapter
import cn.nodemedia.NodePlayer
import com.welratec.manager.R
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
 * MDVR live video, opened with the extras the single-vehicle camera feature 4109 passes: every
 * channel's stream is asked of the stand-in and played; the channel filter leaves one out; a row
 * scrolled away and back plays its own channel's stream.
 */
@RunWith(RobolectricTestRunner::class)
class LiveVideoPortraitTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /** The live video screen of vehicle 501, whose MDVR camera has the given number of channels, once its list is set. */
    private fun open(channels: Int): LiveVideoPortraitActivity {
        val camera = VideoData().apply { totalChannel = channels; streamingServer = "127.0.0.1:1935"; cameraTypeName = "MDVR" }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveVideoPortraitActivity::class.java)
            .putExtra("vehicleId", 501).putExtra("imeiNo", 359870000000501L)
            .putExtra("toolTipModel", SingleVehicleOptionItem(videoData = camera))
        val portrait = Robolectric.buildActivity(LiveVideoPortraitActivity::class.java, intent).setup().get()
        standIn.waitFor { portrait.binding.playerList.adapter != null }
        return portrait
    }

    @Test
    fun everyChannelPlaysUntilTheFilterLeavesOneOut() {
        val portrait = open(channels = 2)
        assertEquals(2, portrait.binding.playerList.adapter!!.itemCount)

        shadowOf(portrait).clickMenuItem(R.id.menu_live_streaming_filter)
        val filterIntent = shadowOf(portrait).nextStartedActivityForResult.intent
        val filter = Robolectric.buildActivity(LiveVideoChannelListActivity::class.java, filterIntent).setup().get()
        val rows = filter.findViewById<RecyclerView>(R.id.channelList)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // "All" and the two channels, all checked; channel 02 is unchecked.
        assertEquals(3, rows.adapter!!.itemCount)
        ChannelItemBinding.bind(rows.findViewHolderForAdapterPosition(2)!!.itemView).viewChannelSelection.performClick()
        shadowOf(filter).clickMenuItem(R.id.menu_apply)
        assertEquals(1001, shadowOf(filter).resultCode)
        // "All" is no longer checked once a channel is left out.
        @Suppress("UNCHECKED_CAST")
        val returned = shadowOf(filter).resultIntent.getSerializableExtra("channelList") as ArrayList<VideoData>
        assertEquals(listOf(false, true, false), returned.map { it.isSelected })

        shadowOf(portrait).receiveResult(filterIntent, 1001, shadowOf(filter).resultIntent)
        assertEquals(1, portrait.binding.playerList.adapter!!.itemCount)
    }

    @Test
    fun aScrolledBackRowPlaysOnlyItsOwnChannel() {
        val portrait = open(channels = 24)
        // A short list shows the first rows only; scrolling to the last channel and back reuses rows.
        val list = portrait.binding.playerList
        for (position in listOf(0, 23, 0)) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 120)
        }
        @Suppress("UNCHECKED_CAST")
        val players = VideoGridAdapter::class.java.getDeclaredField("players").apply { isAccessible = true }.get(list.adapter) as List<NodePlayer>
        val view = NodePlayer::class.java.getDeclaredField("playerView").apply { isAccessible = true }
        val url = NodePlayer::class.java.getDeclaredField("inputUrl").apply { isAccessible = true }
        for (i in 0 until list.childCount) {
            val row = list.getChildViewHolder(list.getChildAt(i)) as VideoGridAdapter.PlayerViewHolder
            val channel = String.format("%02d", row.bindingAdapterPosition + 1)
            assertEquals(
                listOf("rtmp://127.0.0.1:1935/live/live_359870000000501_${channel}_00" to true),
                players.filter { view.get(it) === row.playerView }.map { url.get(it) to it.isPlaying }
            )
        }
    }
}
