package app.report.ecodriving

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsBHost
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.ecodriving.EcoDrivingDetailActivity

/** Eco-driving (screen 2811): each driver's rating and violations, then a driver's violations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class EcoDrivingDriverTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /** The ratings three days back, applied with no filter. */
    private fun applied(): EcoDrivingDriverFragment {
        val fragment = ReportsCHost.show(EcoDrivingDriverFragment().apply { startCalendar = daysAgo(3) })
        standIn.waitFor { fragment.tableAdapter != null }
        fragment.onFilterApply("", "", "", "0")
        return fragment
    }

    @Test
    fun aDriversViolationsOpenFromTheRatings() {
        val fragment = applied()
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(4, rows.size)
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<EcoDrivingDetailActivity>(fragment)
        val violations = rows(standIn) { detail.tableAdapter }
        assertEquals(rows[0].getTableRowData()[5].value, violations.size.toString())
        // A tap on the driver's violation count opens them one by one.
        fragment.openViolations(rows[0])
        val each = ReportsCHost.opened<welratec.jalsavo.reports.ecodriving.EcoDrivingViolationActivityNew>(fragment)
        val kinds = rows(standIn) { ReportsCHost.tableIn<table.TableRowProvider>(each.window.decorView) }.map { r -> r.getTableRowData().map { it.value } }
        assertEquals(listOf("Speeding", "Harsh driving", "Idling"), kinds.map { it[0] })
        assertEquals(violations.size, kinds.sumOf { it[1].toInt() })
    }

    @Test
    fun theRunningColumnShowsEachDriversRunningTime() {
        val fragment = applied()
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(rows.map { it.running }, rows.map { it.getTableRowData().last().value })
    }

    @Test
    fun backOutOfTheReopenedFilterKeepsTheAppliedRatings() {
        val fragment = ReportsBHost.show(EcoDrivingDriverFragment().apply { startCalendar = daysAgo(3) }, standIn)
        val dialog = fragment.filterDialog!!
        // The filter opens with the screen; once the drivers are listed it is applied as it stands
        // (the company's two branches and all four drivers checked).
        dialog.findViewById<View>(R.id.rbDriver)!!.performClick()
        val drivers = dialog.findViewById<RecyclerView>(R.id.filterList)!!
        standIn.waitFor { (drivers.adapter?.itemCount ?: 0) > 0 }
        dialog.findViewById<Toolbar>(R.id.toolbarPanel)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
        val applied = rows(standIn) { fragment.tableAdapter }.map { it.driverName }
        // Reopened from the menu and left with back, the filter closes and the applied ratings stay.
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_filter)
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        assertEquals(applied, rows(standIn) { fragment.tableAdapter }.map { it.driverName })
    }
}
