package welratec.jalsavo.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportActivityBinding
import api.ParkingRequestFactory
import app.ui.BaseActivity
import findnearby.FindNearByFragment
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.AreaMeasurementActivity
import welratec.jalsavo.main.JobDetailActivity
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.LiveTrackingModel

/**
 * The live tracking tab, hosted as the bottom navigation hosts it: the stand-in's vehicles of the
 * user in the sheet's list, each status counted in the strip, a status tapped narrows the list;
 * today's jobs in the list, a job tapped opens its detail map with its checkpoints; the area tool
 * measures what is tapped on its map; a vehicle tapped opens its own view, whose find nearby shows
 * the vehicles around it.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {

    /** The shell's part: an activity of the app's base with a toolbar and the tab's container. */
    class Host : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupToolbar()
            supportFragmentManager.beginTransaction().replace(R.id.container, LiveTracking()).commitNow()
        }
    }

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun host() = Robolectric.buildActivity(Host::class.java).setup().get()

    @Test
    fun listsTheUsersVehiclesCountsEachStatusAndFiltersByOne() {
        val host = host()
        host.findViewById<TextView>(R.id.rb_vehicle)!!.performClick()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(5, list.adapter!!.itemCount)

        val strip = host.findViewById<android.view.View>(R.id.statusStrip)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        strip.measure(0, 0)
        strip.layout(0, 0, 2000, 200)
        fun count(position: Int) = strip.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.tvStatusCount).text.toString().toInt()
        assertEquals(5, count(0))
        val running = count(1)
        assertEquals(5, running + count(2) + count(3) + count(4))

        strip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        standIn.waitFor { list.adapter!!.itemCount == running }
        assertEquals(running, list.adapter!!.itemCount)
    }

    @Test
    fun aJobOfTodayOpensOnItsMapWithItsCheckpoints() {
        val host = host()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val name = (row.findViewById<TextView>(R.id.jobName) ?: row.findViewById(R.id.tvJobName)).text.toString()

        row.performClick()
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val jobName = detail.findViewById<TextView>(R.id.tvJobName)!!
        standIn.waitFor { jobName.text.isNotEmpty() }

        assertEquals(name, jobName.text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.tvCheckpoints)!!.text.toString())
    }

    @Test
    fun theAreaToolMeasuresTheOutlineTappedOnTheMap() {
        val host = host()
        host.findViewById<android.view.View>(R.id.btnAreaMeasurement)!!.performClick()
        val area = Robolectric.buildActivity(AreaMeasurementActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        standIn.waitFor { area.getMapClickListener() != null }

        area.findViewById<android.view.View>(R.id.tvCreateAreaMeasurement)!!.performClick()
        for ((lat, lon) in listOf(51.91 to 4.47, 51.93 to 4.47, 51.93 to 4.49, 51.91 to 4.49)) {
            area.getMapClickListener()!!(LatLng(lat, lon))
        }
        assertEquals("753.76 Acres (305.03 Hectares)", area.findViewById<TextView>(R.id.tvArea)!!.text.toString())
    }

    @Test
    fun aVehicleTappedOpensItsOwnViewWhoseFindNearbyShowsTheVehiclesAround() {
        val host = host()
        host.findViewById<TextView>(R.id.rb_vehicle)!!.performClick()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(host).nextStartedActivity
        val vehicle = intent.getSerializableExtra("openTooltipModel") as LiveTrackingModel
        val single = Robolectric.buildActivity(SingleVehicleActivity::class.java, intent).setup().get()
        assertEquals(vehicle.vehicleNumber, single.findViewById<TextView>(R.id.tvVehicleName)!!.text.toString())
        val options = single.findViewById<RecyclerView>(R.id.rvOptions)!!
        standIn.waitFor { (options.adapter?.itemCount ?: 0) > 0 }
        options.measure(0, 0)
        options.layout(0, 0, 1000, 400)
        assertEquals("Find nearby", options.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvLabel).text.toString())

        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        standIn.waitFor { single.supportFragmentManager.findFragmentById(R.id.container) != null }
        val nearby = single.supportFragmentManager.findFragmentById(R.id.container) as FindNearByFragment
        val around = standIn.api.getFindNearByData(ParkingRequestFactory.toRequestBody(
            "user_id" to 101, "project_id" to 46, "vehicle_id" to vehicle.vehicleId, "range" to 5)).blockingFirst().getData()!!
        standIn.waitFor { nearby.osmClusterRender?.items?.size == around.size }
        assertEquals(around.size, nearby.osmClusterRender!!.items.size)
    }
}
