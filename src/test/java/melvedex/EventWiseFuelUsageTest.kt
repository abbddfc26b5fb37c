/*
 * Opens the event-wise fuel usage summary over the last three days and narrows it to two ids. It
 * checks the summary rows, then follows TRK-101's row into EventWiseFuelUsageDetailActivity and
 * checks that activity's events.
 */
package melvedex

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
import welratec.jalsavo.reports.eventwisefuelusage.EventWiseFuelUsageDetailActivity
import welratec.jalsavo.models.EventWiseFuelUsageSummaryModel

/** Event-wise fuel usage (screen 2576): the tank from start to end with refills and pilferage, then a vehicle's events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class EventWiseFuelUsageTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesFuelUsageOpensItsEvents() {
        // The calendars are set before the fragment is hosted, so even its first load covers
        // daysAgo(3) to daysAgo(0).
        val fragment = ReportsCHost.show(EventWiseFuelUsageFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        // The filter is applied only after the summary table exists in the fragment's view.
        standIn.waitFor { tableIn<EventWiseFuelUsageSummaryModel>(fragment.view) != null }
        fragment.onFilterApply("", "", "501,502")
        // table is a lambda, so each call looks the table up again in the fragment's view rather
        // than holding on to one adapter.
        val table = { tableIn<EventWiseFuelUsageSummaryModel>(fragment.view) }
        val rows = rows(standIn, table)
        assertEquals(listOf("TRK-101", "TRK-102"), rows.map { it.getTableRowData()[0].value })
        // The first five cells of TRK-101 are compared as formatted strings, so a figure must read
        // "225.0" and not "225".
        assertEquals(listOf("TRK-101", "225.0", "120.0", "18.5", "272.5"), rows[0].getTableRowData().map { it.value }.take(5))
        // The click listener is called with position 0 and its row, as a tap would call it, and
        // this starts the detail activity.
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<EventWiseFuelUsageDetailActivity>(fragment)
        // The returned rows are dropped; the call only waits until the detail table has rows.
        rows(standIn) { tableIn<table.TableRowProvider>(detail.window.decorView) }
        // The first cell of each detail row names the event: a fill, then a drain.
        assertEquals(listOf("Fill", "Drain"), tableIn<table.TableRowProvider>(detail.window.decorView)!!.getItems().map { r -> r.getTableRowData().map { it.value } }.map { it[0] })
    }
}
