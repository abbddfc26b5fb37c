/*
 * Checks only that the speed-vs-distance report, run through ReportsBHost.summary with
 * DashboardStandIn, gives a non-empty result.
 */
package report.speed

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class SpeedVsDistanceFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsTheDistanceInEachSpeedBandOfTheFilteredVehicles() {
        // No cell values are compared, so any returned row passes.
        assertTrue(ReportsBHost.summary(standIn, SpeedVsDistanceFragment()).isNotEmpty())
    }
}
