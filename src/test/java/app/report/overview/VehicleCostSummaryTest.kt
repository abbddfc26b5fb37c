package app.report.overview

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import java.time.LocalDate

/** Vehicle cost (screen 3031): the chosen objects' expenses per day of this month and the two before. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class VehicleCostSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() {
        // The cards view the test chose stays the user's choice otherwise.
        prefs.AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).defaultReportView = 0
        standIn.close()
    }

    @Test
    fun eachObjectsCostPerDayOfTheMonthItsExpensesFellIn() {
        val fragment = ReportsCHost.host(VehicleCostSummaryFragment())
        standIn.waitFor { fragment.tableAdapter != null }
        fragment.onSelected("0", "0", "501,502", "Monthly")
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf("TRK-101", "TRK-102"), rows.map { it.vehicleInfo })
        // TRK-101's fuel (182.40) two days ago: this month's column, or last month's early in a month.
        val day = LocalDate.now().minusDays(2)
        val perDay = "%.2f".format(182.4 / day.lengthOfMonth()).toDouble()
        val columns = if (day.month == LocalDate.now().month) listOf(rows[0].costPerDay1, rows[0].costPerDay2) else listOf(rows[0].costPerDay2, rows[0].costPerDay1)
        assertEquals(listOf(perDay, 0.0), columns.map { it.toDouble() })
        // In the cards view, a vehicle's card opens its cost per day.
        org.robolectric.Shadows.shadowOf(fragment.requireActivity()).clickMenuItem(com.welratec.manager.R.id.menu_view)
        fragment.bindItem(rows[0])
        ReportsCHost.opened<welratec.jalsavo.reports.expense.VehicleCostCardDetail>(fragment)
    }
}
