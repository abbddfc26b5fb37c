/*
 * Tests the category-wise expense report: summary rows, a row's detail, sorting by the total
 * column, and the category search in the filter dialog. Each test hosts the fragment with its
 * start three days back. The rows helper waits until the fragment's table has items and returns
 * them. The first test fixes the end with daysAgo(0) and sees three sub-types. The other tests
 * keep the screen's own end, which the sort test shows takes in a fourth.
 */
package expense.summary

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import app.report.ReportsCHost.Companion.textsIn
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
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
        // Every expected string is prefixed with the company, matching the six fields joined by
        // slashes on the right.
        assertEquals(listOf("Port Depot/Variable/Fuel/Diesel/182.4", "Port Depot/Variable/Toll/Motorway toll/14.5", "City Yard/Fixed/Service/Brake pads/240.0")
            .map { "Harbor Freight Lines/$it" }, rows.map { "${it.company}/${it.branch}/${it.expenseCategory}/${it.expenseType}/${it.subType}/${it.totalExpense}" })

        // The click listener is invoked directly with row 0, the diesel total, as a tap would.
        tableIn<ExpenseSubtypeSummaryItem>(fragment.view)!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<CategoryWiseExpenseDetailActivity>(fragment)
        // The detail is an activity, so its table is looked up from the window's decor view.
        val expenses = rows(standIn) { tableIn<ExpenseSubtypeSummaryDetailItem>(detail.window.decorView) }
        // TRK-101's fuel alone makes up the diesel total. The detail shows it with two decimals,
        // 182.40, where the summary shows 182.4.
        assertEquals(listOf("TRK-101/182.40"), expenses.map { "${it.vehicle}/${it.amount}" })
    }

    @Test
    fun aTapOnTheTotalHeaderOrdersTheRowsByAmount() {
        // Through today (the screen's own end) the range also holds CAR-301's 61.1 of today: a tap on
        // the total column's header puts it after 14.5 and before 182.4, not last as the text "61.1" would sort.
        val fragment = ReportsCHost.host(CategoryWiseExpenseSummaryFragment().apply { startCalendar = daysAgo(3) })
        // This call only waits for the first load; its rows are discarded.
        rows(standIn) { tableIn<ExpenseSubtypeSummaryItem>(fragment.view) }
        // The header's first child holds one view per column title. The total column is the one
        // whose only text is the total_expense string.
        val titles = fragment.binding.fixTableLayout.binding.titleView.getChildAt(0) as LinearLayout
        (0 until titles.childCount).map { titles.getChildAt(it) }.single { textsIn(it) == listOf(fragment.getString(R.string.total_expense)) }.performClick()
        val rows = rows(standIn) { tableIn<ExpenseSubtypeSummaryItem>(fragment.view) }
        // As text the order would be 14.5, 182.4, 240.0, 61.1, because "6" sorts after "2".
        assertEquals(listOf("14.5", "61.1", "182.4", "240.0"), rows.map { it.totalExpense })
    }

    @Test
    fun aSearchOnTheCategoryTabNarrowsTheCategoriesShown() {
        val fragment = ReportsCHost.host(CategoryWiseExpenseSummaryFragment().apply { startCalendar = daysAgo(3) })
        rows(standIn) { tableIn<ExpenseSubtypeSummaryItem>(fragment.view) }
        // The filter dialog is the last shown dialog holding the category tab, since other dialogs
        // may also be in the shown list.
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.rbExpenseCategory) != null }
        dialog.findViewById<View>(R.id.rbExpenseCategory).performClick()
        // The second argument false sets the query without submitting it, as typing would.
        dialog.findViewById<SearchView>(R.id.searchView).setQuery("Fix", false)
        // Of Variable and Fix, the category list keeps Fix alone.
        val categories = dialog.findViewById<RecyclerView>(R.id.recyclerFilter).adapter!!
        // The adapter's count is awaited because the narrowing may arrive after setQuery returns.
        standIn.waitFor { categories.itemCount == 1 }
        assertEquals(1, categories.itemCount)
    }
}
