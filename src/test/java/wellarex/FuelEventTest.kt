/*
 * Opens the fuel event summary over the last three days and narrows it to two ids. It checks
 * TRK-101's count and volumes, opens its FuelEventDetail and checks the events there. The detail
 * is then handed to rowHandsOn with FuelEventMapActivity.
 */
package wellarex

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.fuelevent.FuelEventDetail
import welratec.jalsavo.models.FuelEventSummaryItem

/** Fuel events (screen 1447): the fills and drains per vehicle, then a vehicle's events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class FuelEventTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesFuelEventsOpenFromTheSummary() {
        // The calendars are set before hosting, so the first load already covers daysAgo(3) to
        // daysAgo(0).
        val fragment = ReportsCHost.show(FuelEventFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        // The filter is applied only once the summary table is in the fragment's view.
        standIn.waitFor { tableIn<FuelEventSummaryItem>(fragment.view) != null }
        fragment.onFilterApply("", "", "501,502")
        // The lambda looks the table up again on every call instead of keeping one adapter.
        val table = { tableIn<FuelEventSummaryItem>(fragment.view) }
        val rows = rows(standIn, table)
        assertEquals(listOf("TRK-101", "TRK-102"), rows.map { it.getTableRowData()[0].value })
        // The first seven cells are compared as strings: the vehicle, a count of "1", then five
        // figures each with one decimal.
        assertEquals(listOf("TRK-101", "1", "300.0", "225.0", "272.5", "120.0", "18.5"), rows[0].getTableRowData().map { it.value }.take(7))
        // Calling the click listener with position 0 and its row starts the detail, as a tap
        // would.
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<FuelEventDetail>(fragment)
        // The returned rows are dropped; the call only waits until the detail table has rows.
        rows(standIn) { tableIn<table.TableRowProvider>(detail.window.decorView) }
        // TRK-101 filled up, then lost fuel.
        assertEquals(listOf("Fill", "Drain"), tableIn<table.TableRowProvider>(detail.window.decorView)!!.getItems().map { r -> r.getTableRowData().map { it.value } }.map { it[0] })
        // The detail activity goes to rowHandsOn with FuelEventMapActivity as its type parameter.
        ReportsCHost.rowHandsOn<welratec.jalsavo.reports.fuelevent.FuelEventMapActivity>(standIn, detail)
    }
}
