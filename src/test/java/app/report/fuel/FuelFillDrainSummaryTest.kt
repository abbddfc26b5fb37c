package app.report.fuel

import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost
import com.welratec.manager.R
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.fuelfilldrain.FuelFillDrainDetailActivity

/** Fuel fill/drain (screen 2903): fills, drains and the fuel level per vehicle, then a vehicle's events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "xxhdpi")
class FuelFillDrainSummaryTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() {
        // The cards view the test chose stays the user's choice otherwise.
        prefs.AppPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).defaultReportView = 0
        standIn.close()
    }

    @Test
    fun aVehiclesFillsAndDrainsOpenFromTheSummary() {
        val fragment = app.report.ReportsBHost.show(FuelFillDrainSummaryFragment().apply { startCalendar = daysAgo(3) }, standIn)
        standIn.waitFor { fragment.tableAdapter != null }
        val filter = app.report.ReportsBHost.filterBy(standIn, fragment, com.welratec.manager.R.id.rbVehicle, "TRK-101", "TRK-102", "VAN-201")
        assertEquals(fragment.getString(com.welratec.manager.R.string.`object`) + " ( 3 )", filter.findViewById<android.widget.TextView>(com.welratec.manager.R.id.rbVehicle).text.toString())
        val rows = rows(standIn) { fragment.tableAdapter }
        assertEquals(listOf("TRK-101", "120.0", "18.5"), rows[0].getTableRowData().map { it.value }.let { listOf(it[0], it[5], it[6]) })
        fragment.bindItem(rows[0])
        val detail = ReportsCHost.opened<FuelFillDrainDetailActivity>(fragment)
        val events = rows(standIn) { ReportsCHost.tableIn<welratec.jalsavo.models.FuelFillDrainDetailItem>(detail.window.decorView) }
        assertEquals(listOf("Fill", "Drain"), events.map { it.eventType }.distinct().sorted().reversed())
        org.robolectric.Shadows.shadowOf(detail).clickMenuItem(com.welratec.manager.R.id.menu_chart)
        val graph = org.robolectric.Robolectric.buildActivity(welratec.jalsavo.reports.fuelfilldrain.FuelFillDrainGraphActivity::class.java, org.robolectric.Shadows.shadowOf(detail).nextStartedActivity).setup().get()
        standIn.waitFor { graph.binding.lineChart.data != null }
        // In the cards view, the vehicle's card opens its fill and drain cards, each a row on the screen.
        org.robolectric.Shadows.shadowOf(fragment.requireActivity()).clickMenuItem(com.welratec.manager.R.id.menu_view)
        fragment.bindItem(rows[0])
        val cards = ReportsCHost.opened<welratec.jalsavo.reports.fuelfilldrain.FuelDetailCardActivity>(fragment).findViewById<RecyclerView>(R.id.fuelDetailList)
        standIn.waitFor { (cards.getChildAt(0)?.height ?: 0) > 0 }
        assertTrue(cards.height > 0 && cards.getChildAt(0).height > 0)
        // The fuel line starts at the tank's level at the range's start (three quarters full) and marks each fill and drain of the detail.
        val lines = graph.binding.lineChart.data!!.dataSets
        assertEquals(300f, lines[0].getEntryForIndex(0).y, 0.01f)
        assertEquals(events.size, lines[3].entryCount)
        // The tooltip of the first point, once chosen and drawn, shows that point's fuel.
        val chart = graph.binding.lineChart
        chart.highlightValue(com.github.mikephil.charting.highlight.Highlight(0f, 300f, 0))
        chart.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1080, android.graphics.Bitmap.Config.ARGB_8888)))
        assertTrue((chart.marker as android.view.View).findViewById<android.widget.TextView>(R.id.tvFuel).text.startsWith(": 300"))
    }
}
