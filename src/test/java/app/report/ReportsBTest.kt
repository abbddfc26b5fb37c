package app.report

import app.report.ReportsCHost.Companion.openFirstRow
import welratec.jalsavo.models.FuelUsageDetailItem
import welratec.jalsavo.reports.fuelusage.FuelUsageDetailMapActivity
import app.belrotec.BelroTecFragment
import app.report.ReportsCHost.Companion.allOf
import app.report.ReportsCHost.Companion.firstRowOpens
import app.report.ReportsCHost.Companion.report
import app.reports.fuelusage.FuelUsageSummaryFragment
import app.velratro.VelraTroSummaryFragment
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report2316.Report2316Fragment
import table.TableRowProvider
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.belrotec.BelroTecDetailActivity
import welratec.jalsavo.reports.debit.DebitDetail
import welratec.jalsavo.reports.fuelusage.FuelUsageDetail
import welratec.jalsavo.reports.syronix.PoiDetailActivity
import welratec.jalsavo.reports.velratro.VelraTroDetail
import zalvadex.ZalvaDexFragment

/** Reports B without a test of their own (jobs 36, 40, 42, 44, 45): the narrowed rows, then the detail a row opens. */
@RunWith(RobolectricTestRunner::class)
class ReportsBTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun cells(rows: List<TableRowProvider>) = rows.map { row -> row.getTableRowData().map { it.value.toString() } }

    /** The POI type checked in the filter narrows the visits; a visit's detail rows are numbered and dated. */
    @Test
    fun poiVisits() {
        val fragment = Report2316Fragment()
        ReportsBHost.loadFilterLists(standIn)
        val rows = cells(report(standIn, fragment, { ReportsBHost.filterBy(standIn, this, R.id.rbPoiType, "Customer") }) { it.isNotEmpty() })
        assertEquals(listOf("TRK-101/Lock Gate Yard", "CAR-301/Client Office"), rows.map { "${it[0]}/${it[2]}" })
        val detail = openFirstRow<PoiDetailActivity>(fragment)
        val visit = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<welratec.jalsavo.models.POIDetailItem>(detail.window.decorView) }[0]
        assertEquals(listOf("1", "${app.map.DateFormatter.format("dd-MM-yyyy", visit.arrivalTimeMillies)} ${visit.arrivalTime}"), visit.getTableRowData().take(2).map { it.value })
    }

    @Test
    fun driverScore() {
        val fragment = BelroTecFragment()
        val rows = cells(report(standIn, fragment, { onSelectionApplied("0", "0", "0") }) { it.isNotEmpty() })
        // Anna Vos's harsh braking and speeding cost her score.
        assertEquals(listOf("Anna Vos/88.6", "Bram de Wit/100.0", "Chris Bakker/100.0", "Dana Smit/100.0"), rows.map { "${it[0]}/${it[1]}" })
        assertEquals(BelroTecDetailActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun fuelUsage() {
        val fragment = FuelUsageSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }, allOf("TRK-101")))
        assertEquals(listOf("TRK-101", "270.0", "243.0", "53.8", "192.8"), rows.single().take(5))
        // A trip's path icon opens its map.
        val detail = openFirstRow<FuelUsageDetail>(fragment)
        val trip = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<FuelUsageDetailItem>(detail.window.decorView) }[0]
        detail.onItemClick(trip)
        val map = org.robolectric.Shadows.shadowOf(detail).nextStartedActivity
        assertEquals(FuelUsageDetailMapActivity::class.java.name to trip, map.component!!.className to map.getSerializableExtra("tripDetailData"))
    }

    @Test
    fun debit() {
        val fragment = ZalvaDexFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.size >= 4 })
        // Each day's debit per application, from its opening to its closing balance.
        assertEquals(listOf("Tracking/120.0/2.5/117.5", "Alert SMS/117.5/0.3/117.2", "Tracking/322.2/1.5/320.7", "Alert SMS/320.7/0.3/320.4"),
            rows.take(4).map { "${it[4]}/${it[1]}/${it[2]}/${it[3]}" })
        assertEquals(DebitDetail::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun tireEvents() {
        val fragment = VelraTroSummaryFragment()
        val rows = cells(report(standIn, fragment, { onApply("0", "0", 0) }) { it.isNotEmpty() })
        assertEquals(listOf("RM-1001/Roadmaster/3", "DL-2002/Duraline/2", "RM-1003/Roadmaster/1", "TR-3004/Tracker/3"), rows.map { "${it[0]}/${it[1]}/${it[2]}" })
        assertEquals(VelraTroDetail::class.java.name, firstRowOpens(fragment).component!!.className)
    }
}
