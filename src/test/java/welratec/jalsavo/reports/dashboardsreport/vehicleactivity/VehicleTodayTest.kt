package welratec.jalsavo.reports.dashboardsreport.vehicleactivity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Today's vehicle activity: the list of the state the extras ask for, the longest time first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleTodayTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheVehiclesStoppedTodayLongestFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleTodayActivity::class.java)
            .putExtra("toolbarTitle", "Stopped").putExtra("vehicleActivityType", 2)
        val activity = Robolectric.buildActivity(VehicleTodayActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvVehicleActivity)!!
        standIn.waitFor { rows.adapter!!.itemCount > 0 }
        // An explicit measure and layout, 1000 by 4000 pixels, make view holders exist for every
        // row so they can be read by position.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 4000)

        val stopped = standIn.api.getDashBoardActivityJson(101).blockingFirst().getData()!!.stop
        // An empty stop list would pass the order check with nothing to compare.
        assertTrue(stopped.isNotEmpty())
        val shown = (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvVehicleName).text.toString()
        }
        // Sorted by millis, descending: the longest stop comes first.
        assertEquals(stopped.sortedByDescending { it.millis }.map { it.vehicleName }, shown)
    }
}
