/*
 * Drives the IxneTix fuel-status list the way a user filter would. The fragment is hosted through
 * ReportsBHost and three filter arguments are applied directly. The test then checks the first
 * column of the rows that load.
 */
package ixnetix

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class IxneTixFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsTheFuelStatusOfEachVehicleThatTheFilterChose() {
        val screen = ReportsBHost.show(IxneTixFragment())

        // Each argument is a string of comma-joined ids, handed to onFilterApply as the filter
        // dialog would hand them on.
        screen.onFilterApply("11", "21,22", "501,503")
        // The rows arrive after the filter is applied, so they are read only once waitFor sees a
        // non-empty list.
        standIn.waitFor { ReportsBHost.rows(screen.binding.fixTableLayout).isNotEmpty() }

        // Column 0 of each row holds the vehicle name, and exactly these two rows are expected, in
        // this order.
        assertEquals(listOf("TRK-101", "VAN-201"), ReportsBHost.rows(screen.binding.fixTableLayout).map { it[0] })
    }
}
