package app.report.smsemail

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
import welratec.jalsavo.reports.smsemail.SMSEmailDetailActivity

/** SMS / e-mail log (screen 1244): messages per vehicle that its alerts sent, then a vehicle's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class SmsEmailSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesMessagesOpenFromTheSummary() {
        val fragment = ReportsCHost.show(SmsEmailSummaryFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf(listOf("TRK-101", "1", "2"), listOf("TRK-102", "1", "2"), listOf("VAN-201", "0", "1")), rows.take(3).map { r -> r.getTableRowData().map { it.value } })
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<SMSEmailDetailActivity>(fragment)
        // Overspeed alerts send an SMS as well as an e-mail, harsh braking only an e-mail.
        assertEquals(listOf(listOf("Overspeed", "1"), listOf("Harsh Braking", "0")), rows(standIn) { detail.tableAdapter }.map { r -> r.getTableRowData().map { it.value }.let { listOf(it[0], it[3]) } })
    }
}
