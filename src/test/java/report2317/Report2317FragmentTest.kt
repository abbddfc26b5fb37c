package report2317

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.GeofenceSummaryReportItem
import welratec.jalsavo.reports.geofence.GeofenceReportDetailActivity
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class Report2317FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheChosenVehiclesGeofenceVisitsAndARowOpensItsStays() {
        val screen = ReportsBHost.show(Report2317Fragment())
        // The columns come from the user's report customisation first.
        standIn.waitFor { screen.tableAdapter != null }
        screen.startCalendar.add(Calendar.DAY_OF_MONTH, -2)

        screen.onFilterApply("11", "21", "501")
        standIn.waitFor { screen.tableAdapter!!.getItems().isNotEmpty() }

        val visits = screen.tableAdapter!!.getItems()
        assertTrue(visits.all { it.vehicleNo == "TRK-101" })
        screen.tableAdapter!!.getItemClickListener()!!.invoke(0, visits[0])
        val detail = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(GeofenceReportDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(visits[0].geofenceName, (detail.getSerializableExtra("geofenceReportData") as GeofenceSummaryReportItem).geofenceName)
        val stays = org.robolectric.Robolectric.buildActivity(GeofenceReportDetailActivity::class.java, detail).setup().get()
        app.report.ReportsCHost.rowHandsOn<welratec.jalsavo.reports.geofence.GeoFenceMapActivity>(standIn, stays)
    }
}
