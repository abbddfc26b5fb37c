package app.credit

import app.report.ReportsBHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class CreditReportFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsTheWalletCreditsOfTheChosenRangeLessTheirTax() {
        val screen = ReportsBHost.show(CreditReportFragment())
        // The range that the date picker would hand back: from two days ago (yesterday's credit in it).
        screen.startCalendar.add(Calendar.DAY_OF_MONTH, -2)

        screen.onFilterApply("11", "21", "501")
        standIn.waitFor { ReportsBHost.rows(screen.binding.fixTableLayout).isNotEmpty() }

        val rows = ReportsBHost.rows(screen.binding.fixTableLayout)
        assertEquals(1, rows.size)
        assertEquals(listOf("205.0", "250.0", "45.0", "Harbor Freight Lines"), rows[0].subList(1, 5))
    }
}
