package geofence

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import geofence.SettingsDrawerHost.Companion.answer
import geofence.SettingsDrawerHost.Companion.opened
import geofence.SettingsDrawerHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import table.BaseTableAdapter
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.GeofenceSummaryItem
import welratec.jalsavo.reports.addgeofence.AddGeofenceActivity

/** Geofences (settings screen 1206): the company's geofences, and one drawn, saved and opened again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class GeofenceSummaryTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Used by all three tests. Because it waits for rows itself, callers need not wait first.
     */
    private fun openAdd(list: GeofenceSummaryFragment): AddGeofenceActivity {
        // The list's menu (search, add) is built once the screen has loaded.
        standIn.waitFor { rows(list).isNotEmpty() }
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_add))
        val add = opened(list, AddGeofenceActivity::class.java)
        // The company, type, tolerance and category come from the stand-in before anything is drawn.
        standIn.waitFor { add.findViewById<ReportDetailTextView>(R.id.rdTvGeofenceCategory)!!.getValueText() == "Depot" }
        return add
    }

    @Test
    fun aCircleDrawnAndSavedIsListedAndOpensWithItsCentreAndRadius() {
        val list = SettingsDrawerHost.show(GeofenceSummaryFragment())
        standIn.waitFor { rows(list).isNotEmpty() }
        // Each row gives name, category, shape and a fourth column that is empty for both seeded
        // geofences.
        assertEquals(listOf(listOf("Port Depot", "Depot", "Circle", ""), listOf("Cold Store", "Depot", "Polygon", "")), rows(list))

        val add = openAdd(list)
        assertEquals("Harbor Freight Lines", add.findViewById<ReportDetailTextView>(R.id.rdTvCompany)!!.getValueText())
        // With no mode set, one tap gives the circle's centre and the radius stays at its default.
        add.getMapClickListener()!!.invoke(LatLng(51.95, 4.40))
        add.findViewById<ReportDetailEditText>(R.id.rdEtGeofenceName)!!.setValueText("Canal Yard")
        add.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        standIn.waitFor { add.isFinishing }
        // answer passes the finished form's result to the list, which then reloads to three rows.
        answer(list, add)
        standIn.waitFor { rows(list).size == 3 }
        assertEquals(listOf("Canal Yard", "Depot", "Circle", ""), rows(list)[2])

        // The saved row opens in edit mode with the tapped centre and the default 10 km radius.
        val table = list.binding.fixTableLayout.binding.recyclerView.adapter as BaseTableAdapter<GeofenceSummaryItem>
        // Row 2 is the one just saved; the listener gets its index and item as a tap would give
        // them.
        table.getItemClickListener()!!.invoke(2, table.getItem(2))
        val edit = opened(list, AddGeofenceActivity::class.java)
        standIn.waitFor { edit.mViewModel.dataLoaded }
        assertEquals("Canal Yard", edit.mViewModel.geofenceName)
        // Mode 1 is the circle, matching the Circle shown in its list row.
        assertEquals(1, edit.mViewModel.mode)
        assertEquals(51.95, edit.mViewModel.geofencePoints[0].lat, 1e-6)
        assertEquals(4.40, edit.mViewModel.geofencePoints[0].lon, 1e-6)
        // defaultRadius is held as text, so it is compared with the string 10.0.
        assertEquals("10.0", edit.mViewModel.defaultRadius)
    }

    @Test
    fun aSquareIsSavedWithItsFourCornersAroundTheTap() {
        val list = SettingsDrawerHost.show(GeofenceSummaryFragment())
        val add = openAdd(list)
        // The type the user picks: a square.
        add.mViewModel.mode = 2
        // In mode 2 the single tap is the square's centre, and the corners are computed around it.
        add.getMapClickListener()!!.invoke(LatLng(51.95, 4.40))
        add.findViewById<ReportDetailEditText>(R.id.rdEtGeofenceName)!!.setValueText("Lock Square")
        add.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        standIn.waitFor { add.isFinishing }
        answer(list, add)
        standIn.waitFor { rows(list).size == 3 }
        assertEquals(listOf("Lock Square", "Depot", "Square", ""), rows(list)[2])

        val table = list.binding.fixTableLayout.binding.recyclerView.adapter as BaseTableAdapter<GeofenceSummaryItem>
        table.getItemClickListener()!!.invoke(2, table.getItem(2))
        val edit = opened(list, AddGeofenceActivity::class.java)
        standIn.waitFor { edit.mViewModel.dataLoaded }
        assertEquals(2, edit.mViewModel.mode)
        assertEquals(4, edit.mViewModel.geofencePoints.size)
        for (corner in edit.mViewModel.geofencePoints) {
            // Each of the four corners must lie 10,000 m from the tap, give or take one metre.
            assertEquals(10_000.0, SphericalUtil.computeDistanceBetween(LatLng(51.95, 4.40), corner.points), 1.0)
        }
    }

    @Test
    fun savingWithoutAShapeIsRefused() {
        val list = SettingsDrawerHost.show(GeofenceSummaryFragment())
        val add = openAdd(list)
        add.findViewById<ReportDetailEditText>(R.id.rdEtGeofenceName)!!.setValueText("Canal Yard")
        add.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Without a tap there is no shape, so save only shows the toast and the form stays open.
        assertEquals("Please draw geofence", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }
}
