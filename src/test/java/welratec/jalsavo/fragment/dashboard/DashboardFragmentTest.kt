/*
 * Hosts DashboardFragment, alone or inside BottomNavigationActivity, against a DashboardStandIn
 * server for user 102, and checks which widgets the panel builds and what they show. Each test
 * first fetches a user's widget rights from the server and passes them to
 * WidgetArrangementHelper.loadWidgetArrangement, so the arrangement is in place before any host is
 * built. Widget figures arrive off the main thread, so the tests poll with waitFor. After each
 * test the server stops and the saved widget date filters are cleared, so no filter carries into
 * the next test.
 */
package welratec.jalsavo.fragment.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.dashboard.widget.DistanceWidgetView
import app.binding.ReportActivityBinding
import app.dashboard.widget.FleetStatusWidget
import app.dashboard.widget.FleetUsageWidgetView
import app.map.WidgetArrangementHelper
import androidx.navigation.fragment.NavHostFragment
import app.ui.BaseActivity
import com.google.gson.JsonObject
import com.welratec.manager.R
import fe.StringFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.util.Calendar

/**
 * The dashboard tab, hosted as the bottom navigation hosts it: the widgets that the user's widget
 * rights grant and the arrangement checks, in their order, and the fleet status of the user's
 * vehicles from the stand-in; a widget's date filter, saved for the next log-in and its figures
 * loaded for it; in the shell, a tapped status opening the object status tab.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    /** The shell's part: an activity of the app's base with the tab's container. */
    class Host : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
        /**
         * The fragment is committed synchronously inside onCreate, so the panel's widgets exist
         * once setup() returns.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().replace(R.id.container, DashboardFragment()).commitNow()
        }
    }

    /**
     * Sessions for user 102; the distance test asks for user 101's rights instead.
     */
    private val standIn = DashboardStandIn(102)

    @After
    fun stop() {
        standIn.close()
        AppStore.widgetDateFilters.clear()
    }

    /**
     * The server's widget rights for a user in project 46; the date filter test re-reads them to
     * see what was saved.
     */
    private fun rights(user: Int = 102) = runBlocking {
        standIn.api.getUserDashboardWidgetRights(JsonObject().apply { addProperty("user_id", user); addProperty("project_id", 46) })
    }.getData()!!

    @Test
    fun showsTheGrantedWidgetsWithTheFleetStatusOfTheUsersVehicles() {
        // What the log-in does with the dispatcher's widget rights: five widgets of the fleet, of
        // which the default arrangement checks fleet status, usage and idle.
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights())

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val panel = host.findViewById<ViewGroup>(R.id.dashboardPanel)!!
        // Three panel children, one for each widget that the default arrangement checks, fleet
        // status first.
        assertEquals(3, panel.childCount)
        val status = panel.getChildAt(0) as FleetStatusWidget
        // The pie's centre reads "3\nTotal" once the server's three vehicles of user 102 arrive.
        standIn.waitFor { status.binding.pieChartDashboard.centerText?.toString() == "3\nTotal" }
        assertEquals("3\nTotal", status.binding.pieChartDashboard.centerText.toString())
    }

    @Test
    fun aWidgetsDateFilterIsSavedAndItsFiguresFollowIt() {
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Child 1 is the fleet usage widget; its first figures are kept so their replacement can
        // be detected.
        val usage = host.findViewById<ViewGroup>(R.id.dashboardPanel)!!.getChildAt(1) as FleetUsageWidgetView
        standIn.waitFor { usage.widgetData != null }
        val before = usage.widgetData

        usage.binding.btnDateFilter.performClick()
        // The widget's date button starts ReportDateDialogFilter for a result, which the test
        // answers itself.
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals(ReportDateDialogFilter::class.java.name, picker.intent.component!!.className)
        // The last three days, ending at midnight.
        val to = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Three days are 3 × 86,400,000 = 259,200,000 ms before today's midnight.
        val from = to - 3 * 86_400_000L
        // Returns the range and date position 0 as the picker would, which drives the widget's
        // result handling.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("from", from).putExtra("to", to).putExtra("datePosition", 0))
        // Reads the filter that the server keeps for widget 2, fetched anew on each call.
        val saved = { rights().widgetDateFilter.first { it.widgetId == 2 } }
        // Done once the widget has replaced its figures and the server holds position 0 for it;
        // both happen asynchronously.
        standIn.waitFor { usage.widgetData !== before && saved().defaultDateFilter == 0 }

        assertEquals(listOf(from, to), listOf(saved().startDateTime, saved().endDateTime))
        // The server's own usage figures for the same range must be what the widget shows.
        val range = runBlocking {
            standIn.api.getFleetUsagesWidgetData(JsonObject().apply { addProperty("user_id", 102); addProperty("from_date", from); addProperty("to_date", to) })
        }.getData()!!
        assertEquals(range.totalDistance!!.value, usage.binding.tvTotalFleetUsageValue.text.toString())
    }

    @Test
    fun theDistanceClassificationShowsTheTotalOfItsTrips() {
        // The admin's arrangement, which checks the distance classification.
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights(101))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // single() fails unless exactly one distance widget is in user 101's panel.
        val distance = host.findViewById<ViewGroup>(R.id.dashboardPanel)!!.children.filterIsInstance<DistanceWidgetView>().single()
        standIn.waitFor { distance.widgetData != null }
        val total = distance.widgetData!!.totalDistance!!
        // Both the total value and its km unit label are checked.
        assertEquals(listOf(total.value, "km"), listOf(R.id.tvTotalKMValue, R.id.tvTotalKMLabel).map { host.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun theShellsFirstTabOpensTheObjectStatusTabOnATappedStatus() {
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights())
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // The shell's navigation controller must start on the dashboard.
        val navigation = (shell.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController
        assertEquals(R.id.dashboardFragment, navigation.currentDestination!!.id)
        val status = shell.findViewById<ViewGroup>(R.id.dashboardPanel)!!.getChildAt(0) as FleetStatusWidget
        standIn.waitFor { status.binding.pieChartDashboard.centerText?.toString() == "3\nTotal" }

        // Tapping the status widget's total panel should move navigation to the object status tab
        // with isFromDashboard set in its arguments.
        status.binding.panelTotal.performClick()
        standIn.waitFor { navigation.currentDestination!!.id == R.id.objectStatus }
        assertEquals(R.id.objectStatus, navigation.currentDestination!!.id)
        assertTrue(navigation.currentBackStackEntry!!.arguments!!.getBoolean("isFromDashboard"))
    }

    @Test
    fun theFilterOpensOnTheShownVehiclesAndAppliesThemAtOnce() {
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights())
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Waits for the filter items under key 3 before the filter button is pressed.
        standIn.waitFor { VTSApplication.instance.filterItemsByKey[3] != null }
        shell.findViewById<View>(R.id.btnFilter)!!.performClick()
        val filter = ShadowDialog.getLatestDialog()
        // Once shown, it counts the company, branches and vehicles of the dashboard.
        val counts = { listOf(R.id.rbCompany, R.id.rbBranch, R.id.rbVehicle).map { filter.findViewById<TextView>(it)!!.text.toString() } }
        // Expected labels built as the dialog builds them: the string resource, then the count in
        // parentheses, passed through StringFormatter.
        val shown = listOf(R.string.company to 1, R.string.branch to 2, R.string.`object` to 3).map { (label, n) -> StringFormatter.format("${shell.getString(label)} ( $n )") }
        standIn.waitFor { counts() == shown }
        assertEquals(shown, counts())
        filter.findViewById<Toolbar>(R.id.panelToolbar)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
        // Applying the shown selection unchanged raises no toast and closes the dialog.
        assertEquals(null to false, ShadowToast.getTextOfLatestToast() to filter.isShowing)
    }
}
