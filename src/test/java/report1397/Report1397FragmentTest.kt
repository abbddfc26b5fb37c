package report1397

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
class Report1397FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsAnalogPortsOfTheFilteredVehiclesAndARowOpensTheirReadings() {
        val screen = Report1397Fragment()
        ReportsBHost.summary(standIn, screen)
        assertEquals("welratec.jalsavo.reports.analogdata.AnalogDataDetailActivity", ReportsBHost.openFirst(screen))
    }
}
