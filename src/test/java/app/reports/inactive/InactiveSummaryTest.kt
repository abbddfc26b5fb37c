package app.reports.inactive

import app.report.ReportsAHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Inactive objects: the filter's vehicles over yesterday, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InactiveSummaryTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsYesterdayForTheFilteredVehiclesOnlyAndOpensARowsDetail() {
        val screen = ReportsAHost.show(InactiveSummaryFragment())
        val table = ReportsAHost.table(screen.requireView())
        standIn.waitFor { table.binding.recyclerView.adapter != null }
        ReportsAHost.yesterday(screen)

        // What the filter dialog hands on when its apply button is pressed.
        screen.onFilterApply("11", "22", "504,505")
        standIn.waitFor { ReportsAHost.rows(table).isNotEmpty() }

        val rows = ReportsAHost.rows(table)
        assertTrue(rows.isNotEmpty() && rows.flatten().none { Regex("TRK-|VAN-201").containsMatchIn(it) })
        // A tap on a row opens its detail, which lists that row's records.
        val detail = ReportsAHost.tap(screen, table, 0)
        assertEquals("welratec.jalsavo.reports.inactive.InactiveDetail", detail.component!!.className)
        assertTrue(ReportsAHost.detailRows(detail, standIn::waitFor).isNotEmpty())
    }
}
