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
@Config(qualifiers = "xxhdpi")
class AcMisusedSummaryFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsAcMisuseOfTheFilteredVehiclesAndARowOpensItsDetail() {
        val screen = AcMisusedSummaryFragment()
        // The shared helper fills the summary for the filtered vehicles.
        ReportsBHost.summary(standIn, screen)
        // The first row of the summary opens the detail activity. The detail is then used to
        // follow one of its rows to the map activity.
        val detail = app.report.ReportsCHost.openFirstRow<welratec.jalsavo.reports.acmisused.AcMisusedDetailActivity>(screen)
        app.report.ReportsCHost.rowHandsOn<welratec.jalsavo.reports.acmisused.AcMisusedMapActivity>(standIn, detail)
    }
}
