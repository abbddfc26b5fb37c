/*
 * Tests the vehicle tire allocation report from the summary down to a single tire's screen. The
 * fragment is shown, and the test waits for its table adapter before filtering vehicles 501 and
 * 502. It reads the summary rows, opens the first vehicle's tire events, then follows an event row
 * to the tire's own screen.
 */
package app.reports.tireallocation

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.vehicletireallocation.TireEvents

/** Vehicle tire allocation (screen 2927): axles and tires per vehicle, then a vehicle's tire events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class VehicleTireAllocationTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesTireEventsOpenFromItsAllocation() {
        val fragment = ReportsCHost.show(VehicleTireAllocationFragment())
        // Filtering waits for the adapter, so the rows read next come from the filtered load.
        standIn.waitFor { fragment.tableAdapter != null }
        fragment.onFilterApply("", "", "501,502")
        val rows = rows(standIn) { fragment.tableAdapter }
        // Each vehicle row shows its name, then two counts: 2 and 6 for both trucks.
        assertEquals(listOf(listOf("TRK-101", "2", "6"), listOf("TRK-102", "2", "6")), rows.map { r -> r.getTableRowData().map { it.value } })
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<TireEvents>(fragment)
        // Only columns 2, 3 and 5 of the first event row are compared: brand, serial and event.
        assertEquals(listOf("Roadmaster", "RM-1001", "Inspected"), rows(standIn) { detail.tableAdapter }[0].getTableRowData().map { it.value }.let { listOf(it[2], it[3], it[5]) })
        // rowOpens follows a detail row to the VelraTro screen. shows then checks that the
        // purchase note and the tread text appear there.
        ReportsCHost.shows(standIn, ReportsCHost.rowOpens<welratec.jalsavo.reports.vehicletireallocation.VelraTro>(standIn, detail), "Bought for the front axle", "Tread 11 mm")
    }
}
