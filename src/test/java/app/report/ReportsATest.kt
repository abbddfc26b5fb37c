package app.report

import android.app.Activity
import androidx.fragment.app.Fragment
import app.brilevel.BrileVelFragment
import app.pelrevik.PelreVikFragment
import app.report.ReportsCHost.Companion.allOf
import app.report.ReportsCHost.Companion.opened
import app.report.ReportsCHost.Companion.report
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import app.report.temperaturesummary.TemperatureSummaryFragment
import app.reports.inactive.InactiveSummaryFragment
import app.reports.rpm.RPMSummaryFragment
import app.reports.rpm.RpmStatusFragment
import app.reports.summary.EfficiencySummaryFragment
import app.ui.BaseBindingFragment
import jalsavo.report.stoppage.StoppageSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import report1228.Report1228Fragment
import report1374.Report1374Fragment
import systemlog.summary.SystemLogSummaryFragment
import reports.alert.AlertSummaryFragment
import table.TableRowProvider
import talmerel.TalmeRelFragment
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.alert.AlertDetailActivity
import welratec.jalsavo.reports.brilevel.FuelTripDetailActivity
import welratec.jalsavo.reports.digitalport.DigitalPortDetailActivity
import welratec.jalsavo.reports.efficiency.ObjectEfficiencyDetailActivity
import welratec.jalsavo.reports.idle.IdleDetail
import welratec.jalsavo.reports.inactive.InactiveDetail
import welratec.jalsavo.reports.rpm.RPMSummaryDetailActivity
import welratec.jalsavo.reports.stoppage.StoppageDetailActivity
import welratec.jalsavo.reports.temperature.TemperatureDetailActivity
import welratec.jalsavo.reports.travelsummary.TravelDetailActivity
import welratec.jalsavo.reports.tripsummary.TripDetailActivity

/**
 * Reports A (jobs 23-35): each report of the three days before today for the object its filter
 * dialog hands on (TRK-101), its figures from the stand-in's history, then the detail that a tap
 * on its first row opens.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsATest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * The report's rows once [apply] has handed it one vehicle (TRK-101 unless named): each of that
     * vehicle, the first beginning with the cells [first].
     */
    private fun <F : BaseBindingFragment<*>> rowsOf(fragment: F, first: List<String>, id: String = "501", name: String = "TRK-101", apply: F.(String) -> Unit) =
        report(standIn, fragment, { apply(id) }, allOf(name)).also { rows ->
            assertEquals(first, rows[0].getTableRowData().map { it.value.toString() }.take(first.size))
        }

    /** Taps the first row: the detail screen it opens shows rows. */
    private inline fun <reified A : Activity> detailOfFirstRow(fragment: Fragment, rows: List<TableRowProvider>) {
        tableIn<TableRowProvider>(fragment.view)!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = opened<A>(fragment)
        assertTrue(rows(standIn) { tableIn<TableRowProvider>(detail.window.decorView) }.isNotEmpty())
    }

    @Test
    fun alertSummary() = AlertSummaryFragment().let { detailOfFirstRow<AlertDetailActivity>(it, rowsOf(it, listOf("TRK-101", "Overspeed", "00:00", "1")) { onFilterApplied("0", "0", it, "1,2") }) }

    @Test
    fun travelSummary() = Report1228Fragment().let { detailOfFirstRow<TravelDetailActivity>(it, rowsOf(it, listOf("TRK-101", "192.80", "03:26", "01:12", "35:52")) { onFilterApply("0", "0", it) }) }

    @Test
    fun tripSummary() = Report1374Fragment().let { detailOfFirstRow<TripDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "192.80", "03:26")) { onFilterApply("0", "0", it) }) }

    @Test
    fun fuelTripSummary() = BrileVelFragment().let { detailOfFirstRow<FuelTripDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "192.80", "03:26", "56", "89", "2", "2", "53.8")) { onFilterApply("0", "0", it) }) }

    @Test
    fun stoppageSummary() = StoppageSummaryFragment().let { detailOfFirstRow<StoppageDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "35:52", "15:52")) { onFilterApply("0", "0", it) }) }

    @Test
    fun temperatureSummary() = TemperatureSummaryFragment().let { detailOfFirstRow<TemperatureDetailActivity>(it, rowsOf(it, listOf("TRK-101", "5.0°C", "2.4°C", "6.0°C")) { onFilterApply("0", "0", it) }) }

    @Test
    fun idleSummary() = TalmeRelFragment().let { detailOfFirstRow<IdleDetail>(it, rowsOf(it, listOf("TRK-101", "6", "01:12", "00:12")) { onFilterApply("0", "0", it) }) }

    @Test
    fun efficiencySummary() = EfficiencySummaryFragment().let { detailOfFirstRow<ObjectEfficiencyDetailActivity>(it, rowsOf(it, listOf("TRK-101", "TRK-101", "Truck", "01:12", "35:52", "03:26", "04:38")) { onFilterApplied("0", "0", it, 1) }) }

    @Test
    fun inactiveSummary() = InactiveSummaryFragment().let { detailOfFirstRow<InactiveDetail>(it, rowsOf(it, listOf("VAN-202", "34:18", "1"), "504", "VAN-202") { onFilterApply("0", "0", it) }) }

    @Test
    fun digitalPortSummary() = PelreVikFragment().let { detailOfFirstRow<DigitalPortDetailActivity>(it, rowsOf(it, listOf("TRK-101", "Ignition", "04:38", "6")) { onFilterApply("0", "0", it) }) }

    @Test
    fun systemLogSummary() {
        rowsOf(SystemLogSummaryFragment(), listOf("TRK-101", "1")) { onSelectionApplied("0", "0", it, 0) }
    }

    @Test
    fun rpmSummary() = RPMSummaryFragment().let { detailOfFirstRow<RPMSummaryDetailActivity>(it, rowsOf(it, listOf("TRK-101", "RPM", "04:38", "03:26")) { onFilterApply("0", "0", it) }) }

    @Test
    fun rpmStatus() {
        rowsOf(RpmStatusFragment(), emptyList()) { onFilterApply("0", "0", it) }
    }
}
