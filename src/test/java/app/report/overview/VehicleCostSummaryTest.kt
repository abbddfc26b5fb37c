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

    /** A vehicle's card draws each month's cost per day over that month's label, oldest first. */
    @Test
    fun theCardDrawsEachMonthsCostOverItsMonth() {
        val item = welratec.jalsavo.models.VehicleCostSummaryItem().apply {
            vehicleInfo = "TRK-101"; costPerDay1 = "3"; costPerDay2 = "1"; costPerDay3 = "2"
            costPerDistance1 = "0"; costPerDistance2 = "0"; costPerDistance3 = "0"; costPerHour1 = "0"; costPerHour2 = "0"; costPerHour3 = "0"
        }
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), welratec.jalsavo.reports.expense.VehicleCostCardDetail::class.java)
            .putExtra("vehicleCostDetails", item).putExtra("duration_type", "Monthly")
        val chart = org.robolectric.Robolectric.buildActivity(welratec.jalsavo.reports.expense.VehicleCostCardDetail::class.java, intent).setup().get().binding.barChartPerDayDetail
        val set = chart.data.dataSets[0]
        assertEquals(listOf("Last Month - 1" to 2f, "Last Month" to 1f, "This Month" to 3f), chart.formatterArray.toList().zip((0 until set.entryCount).map { set.getEntryForIndex(it).y }))
    }
}
