/*
 * Runs the QuavaVan report through shared hosts. ReportsBHost.summary loads the screen's summary
 * with the DashboardStandIn, and ReportsCHost.openFirstRow opens the first row's AcDetailActivity.
 * That detail activity then goes to rowHandsOn with AcDetailMapActivity as its type.
 */
package app.quavavan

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
class QuavaVanFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsAcPeriodsOfTheFilteredVehiclesAndARowOpensTheirDetail() {
        val screen = QuavaVanFragment()
        ReportsBHost.summary(standIn, screen)
        // openFirstRow returns the opened detail activity, which the next step uses.
        val detail = app.report.ReportsCHost.openFirstRow<welratec.jalsavo.reports.ac.AcDetailActivity>(screen)
        app.report.ReportsCHost.rowHandsOn<welratec.jalsavo.reports.ac.AcDetailMapActivity>(standIn, detail)
    }
}
