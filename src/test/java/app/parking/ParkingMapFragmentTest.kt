package app.parking

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.ReportActivity

/**
 * The parking map in the report activity (screen 008800), opened from a violation of
 * TRK-101 (501): the stand-in's vehicles listed, the one parked already (TRK-102) switched on, and
 * parking turned on and off again for the violating vehicle, kept by the stand-in and the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ParkingMapFragmentTest {

    /** The report activity's part: its layout with the toolbar and the screen's container. */
    class Host : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupToolbar()
        }
    }

    private val standIn = DashboardStandIn()
    private val session = AppPreferences.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun stop() {
        standIn.close()
        session.setParkingObjectIds(arrayListOf())
    }

    private fun parkedAtStandIn() = standIn.api.getParkingMapObjectData(101, "", null, null, null, null, 0)
        .blockingFirst().data!!.filter { it.isParkingOnOff() }.map { it.vehicleNumber }

    @Test
    fun listsTheVehiclesAndSetsAndClearsParkingOfTheViolatingOne() {
        // The report activity as the shell starts it from the alarm's "view on map".
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("isFromViolation", true)
            .putExtra("violationObjectId", intArrayOf(501)).putExtra("screenId", "008800").putExtra("screenTag", "parkingTag")
        val report = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = report.supportFragmentManager.findFragmentByTag("parkingTag") as ParkingMapFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(setOf("502"), session.getParkingObjectIds())

        fun row(position: Int): View {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 5000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The violating vehicle comes first, its switch usable whatever its state.
        val switch = row(0).findViewById<SwitchCompat>(R.id.swPark)
        assertEquals("TRK-101", row(0).findViewById<android.widget.TextView>(R.id.tvObjectNo).text.toString())
        assertEquals(View.VISIBLE, switch.visibility)
        assertEquals(false, switch.isChecked)

        switch.performClick()
        standIn.waitFor { session.getParkingObjectIds().size == 2 }
        assertEquals(setOf("501", "502"), session.getParkingObjectIds())
        assertEquals(listOf("TRK-101", "TRK-102"), parkedAtStandIn())

        switch.performClick()
        standIn.waitFor { session.getParkingObjectIds().size == 1 }
        assertEquals(listOf("TRK-102"), parkedAtStandIn())
    }
}
