package welratec.jalsavo.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import org.osmdroid.views.overlay.Marker
import org.robolectric.shadows.ShadowDialog
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import java.time.Duration
import java.util.Calendar

/**
 * Playback of a vehicle's day, opened as a report's detail opens it: the stand-in's positions in
 * time order on the route, then play, the speed step and the pause moving along it; its stops and
 * alerts marked where the data puts them, as the settings show them; a setting saved from its
 * settings comes back with the next playback.
 */
@RunWith(RobolectricTestRunner::class)
class PlaybackActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Local midnight at the start of yesterday, computed once per test instance. The window ends
     * at from + 86,399,000 ms, which is 23:59:59 on the same day.
     */
    private val from = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.timeInMillis

    /** Playback of vehicle 501's yesterday, with the extras that a report's detail sends. */
    private fun openYesterday(): PlaybackActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlaybackActivity::class.java).putExtra("vehicleId", 501)
            .putExtra("vehicleType", "Truck").putExtra("speedUnit", "km/h").putExtra("fromTripDetail", true)
            .putExtra("from", from).putExtra("to", from + 86_399_000)
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, intent).setup().get()
        // Waits for at least two path points, so the seek bar, play and speed checks have
        // somewhere to move.
        standIn.waitFor { playback.alPath.size > 1 }
        return playback
    }

    @Test
    fun playsYesterdaysRouteInTimeOrderAtTheChosenSpeed() {
        val playback = openYesterday()

        val times = playback.alPath.map { it.time }
        assertTrue(times.size > 1)
        assertEquals(times.sorted(), times)
        // There is one seek step per point: with 5 points, for example, the seek bar's max is 4.
        assertEquals(times.size - 1, playback.findViewById<SeekBar>(R.id.seekBar)!!.max)

        playback.findViewById<android.view.View>(R.id.btnPlay)!!.performClick()
        assertTrue(playback.isPlaying)
        // One PLAY_INTERVAL of looper time at 1x moves one point, from index 0 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackActivity.PLAY_INTERVAL))
        assertEquals(1, playback.currentIndex)
        playback.findViewById<TextView>(R.id.btnSpeed)!!.performClick()
        assertEquals("2x", playback.findViewById<TextView>(R.id.btnSpeed)!!.text.toString())
        // Once the speed button reads 2x, half an interval is enough for the next step, from index
        // 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackActivity.PLAY_INTERVAL / 2))
        assertEquals(2, playback.currentIndex)
        playback.togglePlay()
        // togglePlay pauses here, so a full interval more leaves the index at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PlaybackActivity.PLAY_INTERVAL))
        assertEquals(2, playback.currentIndex)
    }

    @Test
    fun aSettingSavedIsReadBackByTheNextPlayback() {
        openYesterday().findViewById<View>(R.id.btnSetting)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val alerts = dialog.findViewById<CompoundButton>(R.id.swShowAlert)!!
        val shown = alerts.isChecked
        // The switch is flipped from whatever state it had, so the test holds whichever way the
        // stored setting starts.
        alerts.performClick()
        dialog.onBackPressed()
        standIn.waitFor { !dialog.isShowing }

        val next = openYesterday()
        // Alert markers are hidden by alpha 0 rather than removed. If alerts were shown before the
        // flip, every alert marker of the new playback is at 0; otherwise each is at 1.
        assertTrue(next.eventMarkers.filter { it.first.type == PlaybackActivity.TYPE_ALERT }.all { (it.second as Marker).alpha == if (shown) 0f else 1f })
        next.findViewById<View>(R.id.btnSetting)!!.performClick()
        assertEquals(!shown, ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.swShowAlert)!!.isChecked)
    }

    @Test
    fun marksTheDaysStopsAndAlertsWhereTheDataPutsThemAsTheSettingsShowThem() {
        val playback = openYesterday()
        val day = standIn.api.getReplay(101, 501, 46, from, from + 86_399_000, "0").blockingFirst().getData()!!
        fun marked(type: String) = playback.eventMarkers.filter { it.first.type == type }.map { it.second as Marker }
        val stops = day.stoppage.sortedBy { it.arrivalMillis }
        val alerts = day.trip.flatMap { it.alert }.sortedBy { it.alertDate }
        assertTrue(stops.isNotEmpty() && alerts.isNotEmpty())
        assertEquals(stops.map { it.lat to it.lon }, marked(PlaybackActivity.TYPE_STOP).map { it.position.latitude to it.position.longitude })
        assertEquals(alerts.map { it.lat to it.lon }, marked(PlaybackActivity.TYPE_ALERT).map { it.position.latitude to it.position.longitude })

        // The first stop of the timeline's stoppage tab opens its detail panel.
        val tabs = playback.findViewById<TabLayout>(R.id.tabTripStatus)!!
        tabs.selectTab(tabs.getTabAt(2))
        // The rows are laid out by hand so position 0 has a holder. Its detail must show stops[0],
        // the earliest arrival.
        val rows = playback.findViewById<RecyclerView>(R.id.rvPlaybackTrips)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnStopDetail).performClick()
        assertEquals(stops[0].location, playback.findViewById<TextView>(R.id.tvMarkerLocation)!!.text.toString())

        // Alerts turned off in the settings leave the map, the stops stay.
        playback.findViewById<View>(R.id.btnSetting)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<CompoundButton>(R.id.swShowAlert)!!.performClick()
        assertTrue(marked(PlaybackActivity.TYPE_ALERT).all { it.alpha == 0f })
        // any rather than all: at least one stop marker stays fully visible.
        assertTrue(marked(PlaybackActivity.TYPE_STOP).any { it.alpha == 1f })
    }
}
