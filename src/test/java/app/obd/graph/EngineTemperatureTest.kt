package app.obd.graph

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
import welratec.jalsavo.reports.enginetemperature.EngineTemperatureDetailActivity
import welratec.jalsavo.models.EngineTempretureSummaryModel

/** Engine temperature (screen 2678): the temperature band per vehicle, then a vehicle's readings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class EngineTemperatureTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesTemperaturesOpenFromTheSummary() {
        val fragment = ReportsCHost.show(EngineTemperatureFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        standIn.waitFor { tableIn<EngineTempretureSummaryModel>(fragment.view) != null }
        fragment.onFilterApply("", "", "501,502")
        val table = { tableIn<EngineTempretureSummaryModel>(fragment.view) }
        val rows = rows(standIn, table)
        assertEquals(listOf("TRK-101", "TRK-102"), rows.map { it.getTableRowData()[0].value })
        assertEquals(listOf("TRK-101", "192.8", "03:26", "01:12", "98.8", "64.4", "14", "18"), rows[0].getTableRowData().map { it.value }.take(8))
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<EngineTemperatureDetailActivity>(fragment)
        rows(standIn) { tableIn<table.TableRowProvider>(detail.window.decorView) }
        // The summary's maximum is the hottest of the readings the graphs plot.
        assertEquals(98.8, tableIn<table.TableRowProvider>(detail.window.decorView)!!.getItems().map { r -> r.getTableRowData().map { it.value } }.maxOf { it[2].toDouble() }, 0.0)
        // The graphs plot the same readings: the hottest point is that maximum too.
        val plotted = detail.supportFragmentManager.fragments.filterIsInstance<ObdGraphFragment>().flatMap { graph ->
            graph.binding.scatterChart.data?.dataSets.orEmpty().flatMap { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }
        }
        assertEquals(98.8f, plotted.max(), 0.01f)
        // Going to the second graph and back shows the first again: the band (75 to 95) is marked once, not once per showing.
        val pager = detail.findViewById<androidx.viewpager.widget.ViewPager>(com.welratec.manager.R.id.viewPager)!!
        pager.currentItem = 1
        pager.currentItem = 0
        val chart = detail.supportFragmentManager.fragments.filterIsInstance<ObdGraphFragment>().first().binding.scatterChart
        assertEquals(listOf(75f, 95f), listOf(chart.axisLeft, chart.axisRight).filter { it.isEnabled }.flatMap { it.limitLines }.map { it.limit })
    }
}
