package app.report.driveralertsummary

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
import welratec.jalsavo.reports.driveralert.DriverAlertDetailActivity

/** Driver alert summary (screen 2329): alerts per driver over the range, then a driver's alerts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class DriverAlertSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aDriversAlertsOpenFromTheSummary() {
        val fragment = ReportsCHost.show(DriverAlertSummaryFragment().apply { startCalendar = daysAgo(3) })
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf("Bram de Wit", "1"), rows[0].getTableRowData().map { it.value })
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<DriverAlertDetailActivity>(fragment)
        assertEquals(rows[0], detail.intent.getSerializableExtra("DriverAlertSummaryData"))
        rows(standIn) { ReportsCHost.tableIn<table.TableRowProvider>(detail.window.decorView) }
    }
}
