/*
 * Hosts the fuel consumption report over the last three days and checks that five vehicles are
 * listed. It then narrows the vehicle tab to TRK-102 and checks that vehicle's distance, running
 * time and fuel cells.
 */
package report.fuel

import android.widget.TextView
import app.report.ReportsBHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Fuel consumption (screen 2703): distance, running time and the fuel burnt per vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class FuelConsumptionTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun eachVehiclesConsumptionIsShown() {
        // Here ReportsBHost.show takes standIn as well as the fragment, and the calendars are set
        // before hosting.
        val fragment = ReportsBHost.show(FuelConsumptionFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) }, standIn)
        // The lambda reads fragment.tableAdapter afresh on each check.
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf("TRK-101", "TRK-102", "VAN-201", "VAN-202", "CAR-301"), rows.map { it.getTableRowData()[0].value })
        // The vehicle tab counts the vehicles checked there.
        val filter = ReportsBHost.filterBy(standIn, fragment, R.id.rbVehicle, "TRK-102")
        // The tab's label is the object string followed by " ( 1 )", the count of vehicles
        // checked.
        assertEquals(fragment.getString(R.string.`object`) + " ( 1 )", filter.findViewById<TextView>(R.id.rbVehicle).text.toString())
        // After the filter the list reloads, so the test waits until exactly one item is left
        // before reading it.
        standIn.waitFor { fragment.tableAdapter!!.itemCount == 1 }
        // Only the chosen vehicle: 122.6 km in 02:46 burning 36.8 l.
        assertEquals(listOf(listOf("TRK-102", "122.6", "02:46", "36.8")), fragment.tableAdapter!!.getItems().map { r -> r.getTableRowData().map { it.value }.take(4) })
    }
}
