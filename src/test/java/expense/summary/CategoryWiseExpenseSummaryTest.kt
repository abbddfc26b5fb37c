package expense.summary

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
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem
import welratec.jalsavo.reports.subtype.CategoryWiseExpenseDetailActivity

/** Category-wise expense (screen 3213): the range's expenses totalled by sub-type, then a sub-type's expenses. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class CategoryWiseExpenseSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun expensesTotalledBySubTypeAndARowOpensItsExpenses() {
        val fragment = ReportsCHost.host(CategoryWiseExpenseSummaryFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        val rows = rows(standIn) { tableIn<ExpenseSubtypeSummaryItem>(fragment.view) }
        assertEquals(listOf("Port Depot/Variable/Fuel/Diesel/182.4", "Port Depot/Variable/Toll/Motorway toll/14.5", "City Yard/Fixed/Service/Brake pads/240.0")
            .map { "Harbor Freight Lines/$it" }, rows.map { "${it.company}/${it.branch}/${it.expenseCategory}/${it.expenseType}/${it.subType}/${it.totalExpense}" })

        tableIn<ExpenseSubtypeSummaryItem>(fragment.view)!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<CategoryWiseExpenseDetailActivity>(fragment)
        val expenses = rows(standIn) { tableIn<ExpenseSubtypeSummaryDetailItem>(detail.window.decorView) }
        assertEquals(listOf("TRK-101/182.40"), expenses.map { "${it.vehicle}/${it.amount}" })
    }
}
