/*
 * Loads the geofence visit summary for TRK-101 and TRK-102 and taps the first row. It checks that
 * GeofenceReportDetailActivity is started with that row as an extra. The detail is then built from
 * that same intent and handed to rowHandsOn with GeoFenceMapActivity.
 */
package report2317

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.GeofenceSummaryReportItem
import welratec.jalsavo.reports.geofence.GeofenceReportDetailActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class Report2317FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheChosenVehiclesGeofenceVisitsAndARowOpensItsStays() {
        val screen = Report2317Fragment()
        // The trucks stop at the depot and the cold store.
        val visits = ReportsBHost.summary(standIn, screen, "TRK-101", "TRK-102")
        // The click listener is called with position 0 and the row returned by summary, as a tap
        // would call it.
        screen.tableAdapter!!.getItemClickListener()!!.invoke(0, visits[0])
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // it can be read only once.
        val detail = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(GeofenceReportDetailActivity::class.java.name, detail.component!!.className)
        // The extra under "geofenceReportData" reads back as a GeofenceSummaryReportItem whose
        // geofence name matches the tapped row's.
        assertEquals(visits[0].geofenceName, (detail.getSerializableExtra("geofenceReportData") as GeofenceSummaryReportItem).geofenceName)
        // The detail is built from the very intent the fragment sent, so it gets the same extra.
        val stays = org.robolectric.Robolectric.buildActivity(GeofenceReportDetailActivity::class.java, detail).setup().get()
        app.report.ReportsCHost.rowHandsOn<welratec.jalsavo.reports.geofence.GeoFenceMapActivity>(standIn, stays)
    }
}
