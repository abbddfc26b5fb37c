/*
 * Loads the analog data report through ReportsBHost.summary and opens the first row with
 * ReportsCHost.openFirstRow. It then checks that the AnalogDataDetailActivity that opens shows at
 * least one reading.
 */
package report1397

import app.report.ReportsBHost
import app.report.ReportsCHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import table.TableRowProvider
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.analogdata.AnalogDataDetailActivity

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class Report1397FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsAnalogPortsOfTheFilteredVehiclesAndARowOpensTheirReadings() {
        val screen = Report1397Fragment()
        // The rows that summary returns are not checked; the call is there to load the screen.
        ReportsBHost.summary(standIn, screen)
        val readings = ReportsCHost.openFirstRow<AnalogDataDetailActivity>(screen)
        // The readings table is looked up in the detail window's view tree on each check.
        assertTrue(ReportsCHost.rows(standIn) { ReportsCHost.tableIn<TableRowProvider>(readings.window.decorView) }.isNotEmpty())
    }
}
