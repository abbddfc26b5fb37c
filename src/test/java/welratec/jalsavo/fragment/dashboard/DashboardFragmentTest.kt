package welratec.jalsavo.fragment.dashboard

import android.os.Bundle
import android.view.ViewGroup
import app.binding.ReportActivityBinding
import app.dashboard.widget.FleetStatusWidget
import app.map.WidgetArrangementHelper
import app.ui.BaseActivity
import com.google.gson.JsonObject
import com.welratec.manager.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The dashboard tab, hosted as the bottom navigation hosts it: the widgets that the user's widget
 * rights grant and the arrangement checks, in their order, and the fleet status of the user's
 * vehicles from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest {

    /** The shell's part: an activity of the app's base with the tab's container. */
    class Host : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().replace(R.id.container, DashboardFragment()).commitNow()
        }
    }

    private val standIn = DashboardStandIn(102)

    @After
    fun stop() = standIn.close()

    @Test
    fun showsTheGrantedWidgetsWithTheFleetStatusOfTheUsersVehicles() {
        // What the log-in does with the dispatcher's widget rights: five widgets of the fleet, of
        // which the default arrangement checks fleet status, usage and idle.
        val rights = runBlocking {
            standIn.api.getUserDashboardWidgetRights(JsonObject().apply { addProperty("user_id", 102); addProperty("project_id", 46) })
        }.getData()!!
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), rights)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val panel = host.findViewById<ViewGroup>(R.id.dashboardPanel)!!
        assertEquals(3, panel.childCount)
        val status = panel.getChildAt(0) as FleetStatusWidget
        standIn.waitFor { status.binding.pieChartDashboard.centerText?.toString() == "3\nTotal" }
        assertEquals("3\nTotal", status.binding.pieChartDashboard.centerText.toString())
    }
}
