/*
 * Runs five report screens against DashboardStandIn, which each test creates and `stop` closes
 * afterwards. Each test hands ReportsCHost.report a fragment, a filter step run on that fragment,
 * and a condition its rows must meet. It then checks the rows' cell text and opens the detail
 * activity behind the first row. `cells` and `detailShowsRows` are shared by all five tests.
 */
package app.report

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost.Companion.openFirstRow
import com.welratec.manager.R
import welratec.jalsavo.models.FuelUsageDetailItem
import welratec.jalsavo.reports.fuelusage.FuelUsageDetailMapActivity
import app.belrotec.BelroTecFragment
import app.report.ReportsCHost.Companion.allOf
import app.report.ReportsCHost.Companion.report
import app.reports.fuelusage.FuelUsageSummaryFragment
import app.velratro.VelraTroSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import report2316.Report2316Fragment
import table.TableRowProvider
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.belrotec.BelroTecDetailActivity
import welratec.jalsavo.reports.debit.DebitDetail
import welratec.jalsavo.reports.fuelusage.FuelUsageDetail
import welratec.jalsavo.reports.syronix.PoiDetailActivity
import welratec.jalsavo.reports.velratro.VelraTroDetail
import zalvadex.ZalvaDexFragment

/** Reports B without a test of their own: the narrowed rows, then the detail a row opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ReportsBTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Flattens each row to its cells' value strings, so assertions compare plain text by column
     * index.
     */
    private fun cells(rows: List<TableRowProvider>) = rows.map { row -> row.getTableRowData().map { it.value } }

    /** Taps the first row: the detail it opens shows rows. */
    private inline fun <reified A : Activity> detailShowsRows(fragment: Fragment) {
        // The type argument A names the detail activity that tapping the first row should start.
        val detail = openFirstRow<A>(fragment)
        // The detail's table is found by searching its window's decor view, and it is passed as a
        // lambda rather than as a table.
        assertTrue(ReportsCHost.rows(standIn) { ReportsCHost.tableIn<TableRowProvider>(detail.window.decorView) }.isNotEmpty())
    }

    /** The POI type checked in the filter narrows the visits; a visit's detail rows are numbered and dated. */
    @Test
    fun poiVisits() {
        val fragment = Report2316Fragment()
        // Fills VTSApplication's filter items first, because the filter dialog needs the POI types
        // listed before Customer can be checked.
        ReportsBHost.loadFilterLists(standIn)
        // The block runs with the fragment as `this`: it opens the filter, goes to the POI type
        // tab, unchecks All, checks Customer and applies.
        val rows = cells(report(standIn, fragment, { ReportsBHost.filterBy(standIn, this, R.id.rbPoiType, "Customer") }) { it.isNotEmpty() })
        // Columns 0 and 2 give the vehicle and POI of each remaining visit, and only Customer
        // visits may appear.
        assertEquals(listOf("TRK-101/Lock Gate Yard", "CAR-301/Client Office"), rows.map { "${it[0]}/${it[2]}" })
        val detail = openFirstRow<PoiDetailActivity>(fragment)
        val visit = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<welratec.jalsavo.models.POIDetailItem>(detail.window.decorView) }[0]
        // The first cell is the visit's number, "1". The second is its arrival date as dd-MM-yyyy
        // from arrivalTimeMillies, followed by arrivalTime.
        assertEquals(listOf("1", "${app.map.DateFormatter.format("dd-MM-yyyy", visit.arrivalTimeMillies)} ${visit.arrivalTime}"), visit.getTableRowData().take(2).map { it.value })
    }

    @Test
    fun driverScore() {
        val fragment = BelroTecFragment()
        val rows = cells(report(standIn, fragment, { onSelectionApplied("0", "0", "0") }) { it.isNotEmpty() })
        // Anna Vos's harsh braking and speeding cost her score.
        assertEquals(listOf("Anna Vos/88.6", "Bram de Wit/100.0", "Chris Bakker/100.0", "Dana Smit/100.0"), rows.map { "${it[0]}/${it[1]}" })
        // The driver's eleven score figures, each a row on the screen.
        val scores = openFirstRow<BelroTecDetailActivity>(fragment).findViewById<RecyclerView>(R.id.rvBelroTec)
        // Idles the main looper so the RecyclerView lays out its rows before its heights are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(11, scores.adapter!!.itemCount)
        // Non-zero heights show that the rows are actually laid out, not just counted by the
        // adapter.
        assertTrue(scores.height > 0 && scores.getChildAt(0).height > 0)
    }

    @Test
    fun fuelUsage() {
        val fragment = FuelUsageSummaryFragment()
        // Here allOf("TRK-101") is the rows condition, and "501" is the vehicle id filtered.
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }, allOf("TRK-101")))
        assertEquals(listOf("TRK-101", "270.0", "243.0", "53.8", "192.8"), rows.single().take(5))
        // A trip's path icon opens its map.
        val detail = openFirstRow<FuelUsageDetail>(fragment)
        val trip = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<FuelUsageDetailItem>(detail.window.decorView) }[0]
        // Calls the trip's click handler directly, as its path icon would, so the next started
        // activity is the map.
        detail.onItemClick(trip)
        val map = org.robolectric.Shadows.shadowOf(detail).nextStartedActivity
        // Pairs compare the started class and the "tripDetailData" extra in a single assertion,
        // and the extra must equal the tapped trip.
        assertEquals(FuelUsageDetailMapActivity::class.java.name to trip, map.component!!.className to map.getSerializableExtra("tripDetailData"))
    }

    @Test
    fun debit() {
        val fragment = ZalvaDexFragment()
        // Waits for at least four rows because the assertion below reads the first four.
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.size >= 4 })
        // Each day's debit per application, from its opening to its closing balance.
        assertEquals(listOf("Tracking/120.0/2.5/117.5", "Alert SMS/117.5/0.3/117.2", "Tracking/322.2/1.5/320.7", "Alert SMS/320.7/0.3/320.4"),
            rows.take(4).map { "${it[4]}/${it[1]}/${it[2]}/${it[3]}" })
        detailShowsRows<DebitDetail>(fragment)
    }

    @Test
    fun tireEvents() {
        val fragment = VelraTroSummaryFragment()
        val rows = cells(report(standIn, fragment, { onApply("0", "0", 0) }) { it.isNotEmpty() })
        assertEquals(listOf("RM-1001/Roadmaster/3", "DL-2002/Duraline/2", "RM-1003/Roadmaster/1", "TR-3004/Tracker/3"), rows.map { "${it[0]}/${it[1]}/${it[2]}" })
        detailShowsRows<VelraTroDetail>(fragment)
    }
}
