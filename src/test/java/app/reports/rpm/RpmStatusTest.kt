package app.reports.rpm

import app.report.ReportsAHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** RPM status: the filter's vehicles over yesterday, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RpmStatusTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsYesterdayForTheFilteredVehiclesOnly() {
        val screen = ReportsAHost.show(RpmStatusFragment())
        val table = ReportsAHost.table(screen.requireView())
        standIn.waitFor { table.binding.recyclerView.adapter != null }
        ReportsAHost.yesterday(screen)

        // What the filter dialog hands on when its apply button is pressed.
        screen.onFilterApply("11", "21", "501,502")
        standIn.waitFor { ReportsAHost.rows(table).isNotEmpty() }

        val rows = ReportsAHost.rows(table)
        assertTrue(rows.isNotEmpty() && rows.flatten().none { Regex("VAN-|CAR-").containsMatchIn(it) })
    }
}
