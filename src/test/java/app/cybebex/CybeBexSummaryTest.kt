package app.cybebex

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.cybebex.CybeBexDetailActivity
import welratec.jalsavo.models.CybeBexSummaryModel

/** Alternator voltage (screen 2680): the voltage band per vehicle, then a vehicle's readings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class CybeBexSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesVoltagesOpenFromTheSummary() {
        val fragment = ReportsCHost.show(CybeBexSummaryFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        standIn.waitFor { tableIn<CybeBexSummaryModel>(fragment.view) != null }
        fragment.onFilterApply("", "", "501,502")
        val table = { tableIn<CybeBexSummaryModel>(fragment.view) }
        val rows = rows(standIn, table)
        assertEquals(listOf("TRK-101", "TRK-102"), rows.map { it.getTableRowData()[0].value })
        assertEquals(listOf("TRK-101", "192.8", "03:26", "01:12", "15.0", "14.0", "14", "0"), rows[0].getTableRowData().map { it.value }.take(8))
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<CybeBexDetailActivity>(fragment)
        rows(standIn) { tableIn<table.TableRowProvider>(detail.window.decorView) }
        // The summary's maximum is the highest of the readings the graphs plot.
        assertEquals(15.0, tableIn<table.TableRowProvider>(detail.window.decorView)!!.getItems().map { r -> r.getTableRowData().map { it.value } }.maxOf { it[1].toDouble() }, 0.0)
        // The second graph, once its page is chosen, plots the same readings: its highest point is that maximum too.
        detail.findViewById<androidx.viewpager.widget.ViewPager>(com.welratec.manager.R.id.viewPager)!!.currentItem = 1
        val plotted = detail.supportFragmentManager.fragments.filterIsInstance<app.obd.graph.ObdGraphFragment>().flatMap { graph ->
            listOfNotNull(graph.binding.scatterChart.data, graph.binding.lineChart.data).flatMap { data -> data.dataSets.flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } }
        }
        assertEquals(15.0f, plotted.max(), 0.01f)
    }

    /** The graph on screen when the detail opens plots the readings once they arrive, with no page chosen. */
    @Test
    fun theFirstGraphPlotsTheReadingsOnceTheyArrive() {
        val fragment = ReportsCHost.show(CybeBexSummaryFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        standIn.waitFor { tableIn<CybeBexSummaryModel>(fragment.view) != null }
        fragment.onFilterApply("", "", "501")
        val rows = rows(standIn) { tableIn<CybeBexSummaryModel>(fragment.view) }
        tableIn<CybeBexSummaryModel>(fragment.view)!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<CybeBexDetailActivity>(fragment)
        rows(standIn) { tableIn<table.TableRowProvider>(detail.window.decorView) }
        // The first page (voltage against RPM): its highest point is the summary's maximum.
        val graph = detail.supportFragmentManager.fragments.filterIsInstance<app.obd.graph.ObdGraphFragment>().first()
        val plotted = { graph.binding.scatterChart.data?.dataSets.orEmpty().flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } }
        standIn.waitFor { plotted().isNotEmpty() }
        assertEquals(15.0f, plotted().maxOrNull() ?: 0f, 0.01f)
        // The ideal band (12 to 14 V) is marked by limit lines on an axis the chart draws.
        val chart = graph.binding.scatterChart
        assertEquals(listOf(12f, 14f), listOf(chart.axisLeft, chart.axisRight).filter { it.isEnabled }.flatMap { it.limitLines }.map { it.limit })
    }
}
