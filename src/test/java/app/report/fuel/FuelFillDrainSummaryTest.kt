package app.report.fuel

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
import welratec.jalsavo.reports.fuelfilldrain.FuelFillDrainDetailActivity

/** Fuel fill/drain (screen 2903): fills, drains and the fuel level per vehicle, then a vehicle's events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FuelFillDrainSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesFillsAndDrainsOpenFromTheSummary() {
        val fragment = ReportsCHost.show(FuelFillDrainSummaryFragment().apply { startCalendar = daysAgo(3) })
        standIn.waitFor { fragment.tableAdapter != null }
        fragment.onApply("", "", "501,502,503")
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf("TRK-101", "120.0", "18.5"), rows[0].getTableRowData().map { it.value }.let { listOf(it[0], it[5], it[6]) })
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<FuelFillDrainDetailActivity>(fragment)
        val events = rows(standIn) { ReportsCHost.tableIn<welratec.jalsavo.models.FuelFillDrainDetailItem>(detail.window.decorView) }
        assertEquals(listOf("Fill", "Drain"), events.map { it.eventType }.distinct().sorted().reversed())
    }
}
