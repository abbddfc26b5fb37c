package welratec.jalsavo.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import api.ParkingRequestFactory
import findnearby.FindNearByFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.livecamera.dashcam.DashCamRecordActivity
import welratec.jalsavo.main.livecamera.dashcam.DashCamSnapshotActivity
import welratec.jalsavo.main.livecamera.dashcam.DashCamVideoActivity
import welratec.jalsavo.main.livecamera.mdvr.LiveVideoPortraitActivity
import welratec.jalsavo.main.livecamera.mdvr.LiveVideoSnapshotActivity
import welratec.jalsavo.main.livecamera.mdvr.PlaybackVideoChannelListActivity
import welratec.jalsavo.main.livecamera.twog_fourg.Live2g4gImagesActivity
import welratec.jalsavo.models.LiveTrackingModel
import welratec.jalsavo.models.TooltipBean

/**
 * The single-vehicle view, opened as a live tracking marker or an object status row opens it, with
 * the stand-in's tooltip of the vehicle: its port cards, camera rows and panel rows open the
 * vehicle's command, camera, TPMS, OBD and charge screens; its e-lock is opened from it.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen: find nearby fits its map to the search circle with 150 px around it.
@Config(qualifiers = "xxhdpi")
class SingleVehicleActivityTest {

    /**
     * Properties initialise in declaration order, so this runs before DashboardStandIn() is
     * constructed.
     */
    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun open(id: Int, name: String): SingleVehicleActivity {
        val vehicle = LiveTrackingModel().apply { vehicleId = id; vehicleNumber = name }
        val intent = Intent(RuntimeEnvironment.getApplication(), SingleVehicleActivity::class.java).putExtra("openTooltipModel", vehicle)
        val activity = Robolectric.buildActivity(SingleVehicleActivity::class.java, intent).setup().get()
        // ?. keeps the wait going while the layout has no such view yet.
        standIn.waitFor { activity.findViewById<View>(R.id.layHistoryPlayback)?.visibility == View.VISIBLE }
        return activity
    }

    /** Taps [view] and answers the screen it opened, checked to be of the vehicle. */
    private fun SingleVehicleActivity.tap(view: View, vehicleId: Int): Intent {
        view.performClick()
        // nextStartedActivity removes the intent it returns, so each tap sees only the screen its
        // own click started.
        val next = shadowOf(this).nextStartedActivity
        assertEquals(vehicleId, next.getIntExtra("vehicleId", 0))
        return next
    }

    /** The row of [label] in the tooltip's widget panel (or its options list). */
    private fun SingleVehicleActivity.panelRow(label: String, list: Int = R.id.rvWidgetPanel): View {
        val panel = findViewById<RecyclerView>(list)!!
        panel.measure(0, 0)
        panel.layout(0, 0, 1000, 2000)
        // Every row is bound after the manual layout of a 2000 px tall list. first throws
        // NoSuchElementException if no row's tvLabel has the label.
        return (0 until panel.adapter!!.itemCount).map { panel.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvLabel).text.toString() == label }
    }

    @Test
    fun aTrucksLocksCamerasTyresAndEngineOpenOnTheirScreens() {
        val activity = open(501, "TRK-101")
        // Immobilize, door and boot: one card each; the device has no security lock.
        val immobilize = activity.tap(activity.findViewById(R.id.cardFirstPort)!!, 501)
        assertEquals(ImmobilizeActivity::class.java.name, immobilize.component!!.className)
        // Immobilize gets imeiNo as a String, while door and live video get it as a Long, so each
        // is read back with the matching getter.
        assertEquals("359870000000501", immobilize.getStringExtra("imeiNo"))
        assertEquals(false, immobilize.getBooleanExtra("isSecurity", true))
        val door = activity.tap(activity.findViewById(R.id.cardSecondPort)!!, 501)
        assertEquals(DoorActivity::class.java.name, door.component!!.className)
        assertEquals(359870000000501L, door.getLongExtra("imeiNo", 0))
        val boot = activity.tap(activity.findViewById(R.id.cardThirdPort)!!, 501)
        assertEquals(BootActivity::class.java.name, boot.component!!.className)
        assertEquals("TRK-101", boot.getStringExtra("vehicleNumber"))

        // The MDVR's screens, with the camera's channels.
        val live = activity.tap(activity.findViewById(R.id.layLiveStreaming)!!, 501)
        assertEquals(LiveVideoPortraitActivity::class.java.name, live.component!!.className)
        assertEquals(359870000000501L, live.getLongExtra("imeiNo", 0))
        assertEquals(LiveVideoSnapshotActivity::class.java.name, activity.tap(activity.findViewById(R.id.laySnapshot)!!, 501).component!!.className)
        val playback = activity.tap(activity.findViewById(R.id.layHistoryPlayback)!!, 501)
        assertEquals(PlaybackVideoChannelListActivity::class.java.name, playback.component!!.className)
        // Only the order of the window is checked: from comes before to.
        assertEquals(true, playback.getLongExtra("from", 0) < playback.getLongExtra("to", 0))
        val images = activity.tap(activity.findViewById(R.id.layCameraMoreImages)!!, 501)
        // The gallery is built from the intent the tap produced, so its list loads with that
        // vehicle's extras.
        val gallery = Robolectric.buildActivity(Live2g4gImagesActivity::class.java, images).setup().get()
        val shots = gallery.findViewById<RecyclerView>(R.id.rvLiveImages)!!
        standIn.waitFor { shots.adapter!!.itemCount > 0 }
        // The camera's three images, today's and yesterday's.
        assertEquals(3, shots.adapter!!.itemCount)

        assertEquals(TPMSActivity::class.java.name, activity.tap(activity.panelRow("TPMS"), 501).component!!.className)
        // The OBD row is not checked with tap; its vehicle is checked inside the serialised
        // TooltipBean under ObdParameterItem.
        activity.panelRow("OBD parameters").performClick()
        val obd = shadowOf(activity).nextStartedActivity
        assertEquals(OBDParameterActivity::class.java.name, obd.component!!.className)
        assertEquals(501, (obd.getSerializableExtra("ObdParameterItem") as TooltipBean).vehicleInfo!!.vehicleId)
        assertEquals(ShareLocationActivity::class.java.name, activity.tap(activity.panelRow("Share location", R.id.rvOptions), 501).component!!.className)

        // The job tab: the truck's job under way or next today, as the stand-in has it at this hour.
        val job = runBlocking { standIn.api.getJobTabData(ParkingRequestFactory.toRequestBody("user_id" to 101, "vehicle_id" to 501)) }
        val card = activity.binding.panelCustomizeTooltip.panelJobDetail
        // Either outcome ends the wait. A hidden card means no job, and the expected name is then
        // the empty string from the elvis on the next line.
        standIn.waitFor { card.root.visibility == View.GONE || card.jobName.text.isNotEmpty() }
        assertEquals(job.getData()?.jobName ?: "", if (card.root.visibility == View.VISIBLE) card.jobName.text.toString() else "")
    }

    @Test
    fun findNearbyMarksTheVehiclesAroundIt() {
        val activity = open(501, "TRK-101")
        activity.panelRow("Find nearby", R.id.rvOptions).performClick()
        // Runs the fragment transaction the click queued, so the fragment is in R.id.container
        // before it is looked up.
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as FindNearByFragment
        // Within the 5 km the search starts with, where the vehicles are at this hour.
        val around = standIn.api.getFindNearByData(ParkingRequestFactory.toRequestBody("user_id" to 101, "vehicle_id" to 501, "range" to 5))
            .blockingFirst().getData()!!
        standIn.waitFor { fragment.osmClusterRender?.items?.size == around.size }
        assertEquals(around.size, fragment.osmClusterRender?.items?.size ?: 0)
    }

    @Test
    fun aVansDashcamAndChargeOpenOnTheirScreens() {
        val activity = open(503, "VAN-201")
        assertEquals(DashCamVideoActivity::class.java.name, activity.tap(activity.findViewById(R.id.layLiveStreaming)!!, 503).component!!.className)
        assertEquals(DashCamSnapshotActivity::class.java.name, activity.tap(activity.findViewById(R.id.laySnapshot)!!, 503).component!!.className)
        assertEquals(DashCamRecordActivity::class.java.name, activity.tap(activity.findViewById(R.id.layHistoryPlayback)!!, 503).component!!.className)

        // As with OBD, this row's vehicle data travels in a TooltipBean, here under SOCItem.
        activity.panelRow("State of charge").performClick()
        val soc = shadowOf(activity).nextStartedActivity
        assertEquals(SOCActivity::class.java.name, soc.component!!.className)
        val charge = (soc.getSerializableExtra("SOCItem") as TooltipBean).socData!!
        // The first charge entry's value is the number, a space and a percent sign.
        assertEquals("76 %", charge[0].value)
    }

    @Test
    fun theLockedELockIsOpenedFromTheTooltipAndShowsOpenAtTheNextRefresh() {
        val activity = open(501, "TRK-101")
        val unlock = activity.findViewById<View>(R.id.tvEvvelinUnlock)!!
        assertEquals(View.VISIBLE, unlock.visibility)
        unlock.performClick()
        standIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Command sent successfully", ShadowToast.getTextOfLatestToast())
        // The tooltip's next refresh, 10 s on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        standIn.waitFor { unlock.visibility == View.GONE }
        assertEquals("Unlocked", activity.findViewById<TextView>(R.id.tvEvvelinStatus)!!.text.toString())
    }
}
