package app.report.overview

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.rows
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import prefs.AppPreferences
import viewmodel.CustomizedReportViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ExpenseSummaryItem
import welratec.jalsavo.reports.expense.ExpenseDetailSummaryActivity
import welratec.jalsavo.reports.expense.ExpenseWiseDetail

/** The expense summary (screen 3030): the vehicles' expenses by type, then one category's records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class ExpenseSummaryTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).defaultReportView = 0
        standIn.close()
    }

    @Test
    fun aVehiclesFuelCostOpensItsFuelRecords() {
        // The cards are the view the user chose for reports.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).defaultReportView = 1
        val fragment = ReportsCHost.show(ExpenseSummaryFragment())
        standIn.waitFor { fragment.tableAdapter != null }
        fragment.startCalendar = ReportsCHost.daysAgo(3)
        fragment.onFilterApply("", "", "501,502,505")
        val rows = rows(standIn) { fragment.tableAdapter }
        // 503's service falls outside the vehicles chosen; 501 and 505 refuelled, 502 paid a toll.
        assertEquals(listOf("TRK-101", "TRK-102", "CAR-301"), rows.map { it.vehicleInfo })
        assertEquals(listOf(182.4, 0.0, 61.1), rows.map { it.fuel })
        assertEquals(14.5, rows[1].avoidableCost, 0.0)

        // The card of TRK-101 opens its costs; its fuel cost opens the fuel records.
        fragment.bindItem(rows[0])
        val card = ReportsCHost.opened<ExpenseWiseDetail>(fragment)
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).defaultReportView = 0
        val costs = card.findViewById<RecyclerView>(R.id.rvUnavoidableCosts).adapter as BaseRecyclerAdapter<ExpenseSummaryItem.Costs, *>
        assertEquals(listOf("Fuel" to 182, "Service" to 0), costs.items.map { it.name to it.value })
        costs.getItemClickListener()!!.invoke(0, costs.items[0])
        val detailIntent: Intent = shadowOf(card).nextStartedActivity
        assertEquals(4472, AppStore.pageCount)
        val detail = Robolectric.buildActivity(ExpenseDetailSummaryActivity::class.java, detailIntent).setup().get()
        assertEquals(listOf(182.4 to "admin"), rows(standIn) { detail.tableAdapter }.map { it.amount to it.expenseBy })
        // Its columns are titled by their keys' names, not the keys.
        ReportsCHost.shows(standIn, detail, "Expense category", "Expense by", "Reference number", "Expense date", "Amount", "Bill attachment")
        assertEquals(501, (detailIntent.getSerializableExtra("expenseSummaryData") as ExpenseSummaryItem).vehicleId)
    }

    @Test
    fun theScreenBuiltAgainShowsEachVehicleOnce() {
        // Turned (its screen built again, its report kept), the report lists each vehicle once when applied again.
        if (RuntimeEnvironment.getApplication() !is VTSApplication) VTSApplication.instance = VTSApplication()
        val host = Robolectric.buildActivity(ReportsCHost::class.java).setup()
        host.get().supportFragmentManager.beginTransaction().replace(R.id.container, ExpenseSummaryFragment()).commitNow()
        fun screen() = host.get().supportFragmentManager.findFragmentById(R.id.container) as ExpenseSummaryFragment
        standIn.waitFor { screen().tableAdapter != null }
        screen().startCalendar = ReportsCHost.daysAgo(3)
        screen().onFilterApply("", "", "501,502,505")
        assertEquals(3, rows(standIn) { screen().tableAdapter }.size)
        // The kept columns build a table at once, then the columns asked for again build another.
        val columns = ViewModelProvider(screen())[CustomizedReportViewModel::class.java].headers
        val kept = columns.value
        host.recreate()
        standIn.waitFor { columns.value !== kept }
        screen().startCalendar = ReportsCHost.daysAgo(3)
        screen().onFilterApply("", "", "501,502,505")
        standIn.waitFor { screen().tableAdapter!!.itemCount > 0 }
        assertEquals(listOf("TRK-101", "TRK-102", "CAR-301"), rows(standIn) { screen().tableAdapter }.map { it.vehicleInfo })
    }
}
