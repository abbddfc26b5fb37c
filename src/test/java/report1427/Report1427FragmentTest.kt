/*
 * Loads the ignition report through ReportsBHost.summary and opens the first row into
 * IgnitionDetailActivity. It then hands that detail to rowHandsOn with IgnitionDetailMapActivity
 * as the type.
 */
package report1427

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class Report1427FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsIgnitionPeriodsOfTheFilteredVehiclesAndARowOpensTheirDetail() {
        val screen = Report1427Fragment()
        ReportsBHost.summary(standIn, screen)
        val detail = app.report.ReportsCHost.openFirstRow<welratec.jalsavo.reports.ignition.IgnitionDetailActivity>(screen)
        // The detail activity goes to rowHandsOn along with the map activity class as its type
        // parameter.
        app.report.ReportsCHost.rowHandsOn<welratec.jalsavo.reports.ignition.IgnitionDetailMapActivity>(standIn, detail)
    }
}
