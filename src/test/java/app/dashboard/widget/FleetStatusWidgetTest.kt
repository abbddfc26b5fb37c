/*
 * Fetches fleet status data for user 102 through the DashboardStandIn's api, feeds it to a
 * FleetStatusWidget, and checks what the widget shows and where its taps go. A local captures the
 * widget's onStatusClick callback, so the test can see whether a tap reached it. The
 * DashboardStandIn belongs to the test instance and is closed in stop after each test.
 */
package app.dashboard.widget

import android.app.Activity
import android.view.ContextThemeWrapper
import com.google.gson.JsonObject
import com.welratec.manager.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/**
 * The fleet status widget shows the stand-in's count of the user's vehicles in each state, and a
 * tap on a state opens it only when some vehicle is in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FleetStatusWidgetTest {

    /**
     * JUnit makes a fresh test instance per test method, so each test gets its own
     * DashboardStandIn, and stop closes it.
     */
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun showsEachStatesCountAndOpensOnlyAStateThatHasVehicles() {
        // The dispatcher sees three vehicles, each of which drives every day.
        val params = JsonObject().apply { addProperty("user_id", 102) }
        // runBlocking waits for the suspend call; the !! fails the test at once if the response
        // carries no data.
        val bean = runBlocking { standIn.api.getFleetStatusWidgetData(params) }.getData()!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Wrapping the activity in AppTheme makes the widget inflate under the app's theme rather
        // than the bare Activity's.
        val widget = FleetStatusWidget(ContextThemeWrapper(activity, R.style.AppTheme))
        var opened: Int? = null
        // Stays null unless the widget calls back with a status index.
        widget.onStatusClick = { opened = it }

        widget.setData(bean)

        val status = bean.chartData!!
        // The three state counts add up to the user's three vehicles.
        assertEquals(3, status.runningVehicleCount + status.idleVehicleCount + status.stopVehicleCount)
        // Inactive has no vehicles, so the widget shows "0 (0%)": the count, then the percentage
        // in parentheses.
        assertEquals("0 (0%)", widget.binding.tvInactiveValue.text.toString())
        // The expected text is built from the bean in the same count and percentage shape, with
        // the percentage formatted by app.format.formatPercent.
        assertEquals("${status.stopVehicleCount} (${app.format.formatPercent(status.stopVehiclePercentage)}%)",
            widget.binding.tvStoppedValue.text.toString())
        // The pie's centre shows the total of 3, a line break, then the word "Total".
        assertEquals("3\nTotal", widget.binding.pieChartDashboard.centerText.toString())

        // Inactive has zero vehicles, so this tap must not reach onStatusClick and shows the "No
        // data available" toast instead.
        widget.binding.viewInactive.performClick()
        assertNull(opened)
        assertEquals("No data available", ShadowToast.getTextOfLatestToast())
        // The total panel has vehicles, so its tap calls back with index 0.
        widget.binding.panelTotal.performClick()
        assertEquals(0, opened)
    }
}
