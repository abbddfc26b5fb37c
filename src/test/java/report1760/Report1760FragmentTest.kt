/*
 * Checks the tire list. The fragment is hosted with ReportsBHost and the brand filter's apply is
 * called directly. The full rows that load are then compared cell by cell.
 */
package report1760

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
class Report1760FragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsTheTiresOfTheBranchAndBrandThatTheFilterApplies() {
        val screen = ReportsBHost.show(Report1760Fragment())

        // What the tire brand filter hands on when its apply button is pressed.
        screen.onApply("11", "22", 0)
        // The rows arrive after the filter is applied, so they are compared only once the list is
        // non-empty.
        standIn.waitFor { ReportsBHost.rows(screen.binding.fixTableLayout).isNotEmpty() }

        // Each row is id, brand, season, size and status. The whole list must match, so the order
        // of the two tires matters too.
        assertEquals(
            listOf(listOf("RM-1003", "Roadmaster", "All season", "215/65 R16", "In stock"), listOf("TR-3004", "Tracker", "Winter", "205/65 R16", "Scrapped")),
            ReportsBHost.rows(screen.binding.fixTableLayout)
        )
    }
}
