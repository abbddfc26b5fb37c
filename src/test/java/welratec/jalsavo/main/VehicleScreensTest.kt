/*
 * Drives TPMSActivity, OBDParameterActivity and SOCActivity with the intent extras each one reads,
 * against data served by DashboardStandIn, which stop closes after each test. A fresh
 * VTSApplication is assigned to VTSApplication.instance while the test instance is constructed,
 * before any activity is built. Screens that load their rows later are gated with standIn.waitFor,
 * and the row helper lays a RecyclerView out so its holders exist. The OBD test takes the intent
 * that OBDParameterActivity starts and builds ErrorCodeListActivity from it.
 */
package welratec.jalsavo.main

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.healthissue.ErrorCodeListActivity
import welratec.jalsavo.models.ObdParameterData
import welratec.jalsavo.models.TooltipBean
import welratec.jalsavo.models.VehicleInfo

/**
 * The single-vehicle tooltip's screens (TPMS, OBD, SOC), opened with the extras the tooltip
 * passes, against the stand-in's vehicle TRK-101 (501).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own DashboardStandIn.
     */
    private val standIn = DashboardStandIn()

    init {
        // The view models reach the session through VTSApplication.instance. The application's
        // Firebase start-up does not run under Robolectric, so an unattached one stands in: the
        // session (AppPreferences) is already made for the test's application.
        VTSApplication.instance = VTSApplication()
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = standIn.close()

    /**
     * Measuring with zero (unspecified) specs and laying out a 1000×5000 box makes the list bind
     * the rows that fit; a position outside that box yields null and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The OBD and SOC tests both start from this bean, with only vehicleId set to 501.
     */
    private fun tooltip() = TooltipBean().apply { vehicleInfo = VehicleInfo().apply { vehicleId = 501 } }

    @Test
    fun tpmsPlacesWheelsPerAxleAndShowsTheChosenTyresFaultyReadings() {
        // TPMS reads the vehicle id as a plain Int extra instead of a TooltipBean.
        val intent = Intent(app, TPMSActivity::class.java).putExtra("vehicleId", 501)
        val activity = Robolectric.buildActivity(TPMSActivity::class.java, intent).setup().get()
        val axles = activity.findViewById<RecyclerView>(R.id.rvTpms)
        // The axle count is asserted only after waitFor has seen rows, so the check follows the
        // load instead of reading an empty adapter.
        standIn.waitFor { axles.adapter!!.itemCount > 0 }
        // Two axles: the spare is left out.
        assertEquals(2, axles.adapter!!.itemCount)
        val front = axles.row(0)
        // On the front axle panelFirstTyre is hidden and panelThirdTyre is shown, while the second
        // axle shows panelFourthTyre.
        assertEquals(View.GONE, front.findViewById<View>(R.id.panelFirstTyre).visibility)
        assertEquals(View.VISIBLE, front.findViewById<View>(R.id.panelThirdTyre).visibility)
        assertEquals(View.VISIBLE, axles.row(1).findViewById<View>(R.id.panelFourthTyre).visibility)

        // Each tyre click fills the shared tvPressure view. The faulty tyre turns the text to
        // colorFaultyDevice, and picking panelSecondTyre afterwards sets it back to black, so the
        // colour must be set on every selection.
        front.findViewById<View>(R.id.panelThirdTyre).performClick()
        val pressure = activity.findViewById<TextView>(R.id.tvPressure)
        assertEquals("6.2 bar", pressure.text.toString())
        assertEquals(app.getColor(R.color.colorFaultyDevice), pressure.currentTextColor)
        front.findViewById<View>(R.id.panelSecondTyre).performClick()
        assertEquals("8.4 bar", pressure.text.toString())
        assertEquals(Color.BLACK, pressure.currentTextColor)
    }

    @Test
    fun obdShowsReadingsAndOpensTheFaultCodes() {
        val intent = Intent(app, OBDParameterActivity::class.java).putExtra("ObdParameterItem", tooltip())
        val activity = Robolectric.buildActivity(OBDParameterActivity::class.java, intent).setup().get()
        val readings = activity.binding.obdList
        standIn.waitFor { readings.adapter!!.itemCount > 0 }
        assertEquals(2, readings.adapter!!.itemCount)
        assertEquals("2.0", activity.binding.healthIssueText.text.toString())

        activity.binding.healthIssueLayout.performClick()
        // nextStartedActivity removes the recorded intent, and building ErrorCodeListActivity from
        // it hands over exactly the extras the OBD screen put in.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorCodeListActivity::class.java.name, next.component!!.className)
        val codes = Robolectric.buildActivity(ErrorCodeListActivity::class.java, next).setup().get()
        val first = codes.findViewById<RecyclerView>(R.id.rvErrorCodeList).row(0)
        assertEquals("P0217", first.findViewById<TextView>(R.id.tvLabel).text.toString())
        assertEquals("Engine coolant over temperature", first.findViewById<TextView>(R.id.tvValue).text.toString())
    }

    @Test
    fun socListsTheTooltipsChargeEntries() {
        // The SOC rows come from the bean's socData, so they are present once setup() returns and
        // no waitFor is needed.
        val bean = tooltip().apply {
            socData = arrayListOf(ObdParameterData().apply { name = "State of charge"; value = "76 %" })
        }
        val intent = Intent(app, SOCActivity::class.java).putExtra("SOCItem", bean)
        val activity = Robolectric.buildActivity(SOCActivity::class.java, intent).setup().get()
        // With one charge entry the empty view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyView).visibility)
        val row = activity.findViewById<RecyclerView>(R.id.rvSOC).row(0)
        assertEquals("State of charge", row.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("76 %", row.findViewById<TextView>(R.id.tvValue).text.toString())
    }
}
