package app.reports.acmisused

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
class AcMisusedSummaryFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsAcMisuseOfTheFilteredVehiclesAndARowOpensItsDetail() {
        val screen = AcMisusedSummaryFragment()
        ReportsBHost.summary(standIn, screen)
        assertEquals("welratec.jalsavo.reports.acmisused.AcMisusedDetailActivity", ReportsBHost.openFirst(screen))
    }
}
