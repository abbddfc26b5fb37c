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
@Config(application = android.app.Application::class)
class Report1427FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsIgnitionPeriodsOfTheFilteredVehiclesAndARowOpensTheirDetail() {
        val screen = Report1427Fragment()
        ReportsBHost.summary(standIn, screen)
        assertEquals("welratec.jalsavo.reports.ignition.IgnitionDetailActivity", ReportsBHost.openFirst(screen))
    }
}
