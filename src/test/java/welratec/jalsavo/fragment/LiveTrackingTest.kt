/*
 * Drives the live tracking tab inside a minimal host activity against a DashboardStandIn server,
 * clicking real views and reading what the lists, dialogs and started activities show. Each test
 * builds the host through host(), which starts the activity's data load and waits for it before
 * adding the tab, so each assertion sees the server's vehicles, branches and jobs. Screens that
 * the tab starts are not run for the test: it takes the next started intent from the host's shadow
 * and builds that activity itself. DashboardStandIn.waitFor pumps the main looper between checks
 * because the server's answers arrive on other threads.
 */
package welratec.jalsavo.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.MapHelper
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.Toolbar
import viewmodel.MainViewModel
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.AreaMeasurementActivity
import welratec.jalsavo.main.JobDetailActivity
import welratec.jalsavo.main.ShareLocationActivity
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.LiveTrackingModel

/**
 * The live tracking tab, hosted as the bottom navigation hosts it: the stand-in's vehicles of the
 * user in the sheet's list, a vehicle tapped opens its own view, each status counted in the strip,
 * a status tapped narrows the list, a branch left out in the filter narrows it to the other's;
 * today's jobs in the list, a job tapped opens its detail map with its checkpoints; the area tool
 * measures what is tapped on its map; the share button sends the location of a vehicle chosen on
 * the share screen; the map settings keep the choice of today's path for the next log-in, and their
 * terrain and hybrid give a Google map those types.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen: the map is fitted to the vehicles with 200 px around them.
@Config(qualifiers = "xxhdpi")
class LiveTrackingTest {

    /**
     * The shell's part: an activity of the app's base with a toolbar and the tab's container, that
     * loads the user's companies, branches and vehicles at its start.
     */
    class Host : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
        /**
         * Shows the toolbar, then starts the initial fetch of the activity's MainViewModel; host()
         * waits on its result before adding the tab.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setupToolbar()
            ViewModelProvider(this)[MainViewModel::class.java].fetchInitialData()
        }
    }

    /**
     * Property initializers run in declaration order, so the session singleton is cleared before
     * the DashboardStandIn below saves its log-in into it; swapping these two lines would leave
     * the session bound to an application it saw earlier.
     */
    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()

    /**
     * Stops the server and resets the API client after each test, so no test reaches another
     * test's port.
     */
    @After
    fun stop() = standIn.close()

    /**
     * Runs the host through its whole start-up and waits, for up to ten seconds, until the
     * application holds filter items under key 3; only then is LiveTracking swapped in, and
     * commitNow makes the tab's views findable as soon as this returns.
     */
    private fun host(): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        standIn.waitFor { VTSApplication.instance.filterItemsByKey[3] != null }
        host.supportFragmentManager.beginTransaction().replace(R.id.container, LiveTracking()).commitNow()
        return host
    }

    /** The area tool opened from the map's button, with a new outline started. */
    private fun newArea(): AreaMeasurementActivity {
        val host = host()
        host.findViewById<android.view.View>(R.id.btnAreaMeasurement)!!.performClick()
        // The area button starts AreaMeasurementActivity; it is built from the intent that the
        // host recorded, then the test waits for its map click listener, which is not yet in place
        // when setup() returns.
        val area = Robolectric.buildActivity(AreaMeasurementActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        standIn.waitFor { area.getMapClickListener() != null }

        // Starts a new outline, so the taps that the tests send become corners of that outline.
        area.findViewById<android.view.View>(R.id.tvCreateAreaMeasurement)!!.performClick()
        return area
    }

    @Test
    fun listsTheUsersVehiclesCountsEachStatusAndFiltersByOne() {
        val host = host()
        // Without this click the sheet lists jobs, as the job test relies on; this switches it to
        // the vehicles.
        host.findViewById<TextView>(R.id.rb_vehicle)!!.performClick()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        // Five vehicles: the strip's total at position 0 must match this count below.
        assertEquals(5, list.adapter!!.itemCount)
        // A vehicle of the list opens on its own view.
        list.measure(0, 0)
        // With the measure above, gives the list a 1000 × 2000 px frame so it binds its first
        // rows; unlaid positions have no view holder and the !! would throw.
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        // The row click starts SingleVehicleActivity with the vehicle as a serializable extra; its
        // vehicleNumber must also be a text of the tapped row, which ties the extra to that row.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(SingleVehicleActivity::class.java.name, opened.component!!.className)
        val name = (opened.getSerializableExtra("openTooltipModel") as LiveTrackingModel).vehicleNumber
        val named = ArrayList<android.view.View>().also { row.findViewsWithText(it, name, android.view.View.FIND_VIEWS_WITH_TEXT) }
        assertTrue(name.isNotEmpty() && named.isNotEmpty())
        // A vehicle's row below the header shows where that vehicle is, as the stand-in gave it.
        val second = (list.adapter as app.ui2.VehicleListAdapter).vehicles[1]
        // Compares the adapter's second vehicle with the address text bound at position 1.
        assertEquals(second.location, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvVehicleAddress).text.toString())

        val strip = host.findViewById<android.view.View>(R.id.statusStrip)!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Scrolls to the wanted position before each lay-out in a 1000 × 200 px frame, so a status
        // past the visible part is still bound; the holder is looked up fresh on each call.
        fun status(position: Int): android.view.View {
            strip.scrollToPosition(position)
            strip.measure(0, 0)
            strip.layout(0, 0, 1000, 200)
            return strip.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun count(position: Int) = status(position).findViewById<TextView>(R.id.tvStatusCount).text.toString().toInt()
        // Position 0 holds the total and positions 1 to 4 the single statuses; the four must add
        // up to the total of 5, e.g. if running is 2 then positions 2 to 4 must add up to 3.
        assertEquals(5, count(0))
        val running = count(1)
        assertEquals(5, running + count(2) + count(3) + count(4))

        // Tapping the status at position 1 should leave only the vehicles that position counted.
        status(1).performClick()
        standIn.waitFor { list.adapter!!.itemCount == running }
        assertEquals(running, list.adapter!!.itemCount)
    }

    @Test
    fun theFilterNarrowsTheListToTheVehiclesOfTheBranchChosen() {
        val host = host()
        host.findViewById<TextView>(R.id.rb_vehicle)!!.performClick()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        // Waits for all five vehicles, so the filter opens on the full list.
        standIn.waitFor { list.adapter!!.itemCount == 5 }

        host.findViewById<android.view.View>(R.id.btnTrackingFilter)!!.performClick()
        val filter = ShadowDialog.getLatestDialog()
        // Switches the filter dialog to its branch tab, whose label carries the branch count in
        // parentheses.
        filter.findViewById<TextView>(R.id.rbBranch)!!.performClick()
        // It opens on the two branches that the list shows.
        assertEquals("${host.getString(R.string.branch)} ( 2 )", filter.findViewById<TextView>(R.id.rbBranch)!!.text.toString())
        // The branch rows need the same measure and lay-out before their holders exist; the row
        // titled City Yard is then clicked.
        val branches = filter.findViewById<RecyclerView>(R.id.recyclerFilter)!!
        branches.measure(0, 0)
        branches.layout(0, 0, 1000, 2000)
        (0 until branches.adapter!!.itemCount).map { branches.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvName).text == "City Yard" }.performClick()
        // Applies through the panel toolbar's menu item, as a tap on it would.
        filter.findViewById<Toolbar>(R.id.panelToolbar)!!.menu.performIdentifierAction(R.id.menu_apply, 0)

        standIn.waitFor { list.adapter!!.itemCount == 2 }
        // Sorted, so the adapter's order does not matter to the check.
        assertEquals(listOf("TRK-101", "TRK-102"), (list.adapter as app.ui2.VehicleListAdapter).vehicles.map { it.vehicleNumber }.sorted())
    }

    @Test
    fun aJobOfTodayOpensOnItsMapWithItsCheckpoints() {
        val host = host()
        val list = host.findViewById<RecyclerView>(R.id.sheetList)!!
        // Without the vehicle tab click, the sheet's first row is one of today's jobs.
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Job rows carry their name under one of two ids; whichever is present is read.
        val name = (row.findViewById<TextView>(R.id.jobName) ?: row.findViewById(R.id.tvJobName)).text.toString()

        row.performClick()
        // Builds the job's detail from the intent that the row click started, then waits for the
        // server's job to fill its name.
        val detail = Robolectric.buildActivity(JobDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val jobName = detail.findViewById<TextView>(R.id.tvJobName)!!
        standIn.waitFor { jobName.text.isNotEmpty() }

        assertEquals(name, jobName.text.toString())
        assertEquals("2", detail.findViewById<TextView>(R.id.tvCheckpoints)!!.text.toString())
    }

    @Test
    fun theAreaToolMeasuresTheOutlineTappedOnTheMap() {
        val area = newArea()
        // The four taps make a 0.02° by 0.02° rectangle near 51.9° N: about 2.22 km north to south
        // and 2.22 × cos 51.92° ≈ 1.37 km east to west, so ≈ 3.05 km², i.e. 305.03 ha, which at
        // 2.471 acres a hectare gives 753.76 acres.
        for ((lat, lon) in listOf(51.91 to 4.47, 51.93 to 4.47, 51.93 to 4.49, 51.91 to 4.49)) {
            area.getMapClickListener()!!(LatLng(lat, lon))
        }
        assertEquals("753.76 Acres (305.03 Hectares)", area.findViewById<TextView>(R.id.tvArea)!!.text.toString())
    }

    @Test
    fun theAreaToolWritesAPointSouthAndWestWithItsDegrees() {
        val area = newArea()
        // One tap fills the coordinate text: 33.5° gives 33° and 0.5 × 60 = 30.0', 70.25° gives
        // 70° and 15.0', and the negative latitude and longitude become S and W.
        area.getMapClickListener()!!(LatLng(-33.5, -70.25))
        assertEquals("33° 30.0' 0.00\" S/70° 15.0' 0.00\" W", area.findViewById<TextView>(R.id.tvCoordinate)!!.text.lines()[0])
    }

    @Test
    fun theShareButtonSendsTheLocationOfAVehicleChosenThere() {
        val host = host()
        host.findViewById<android.view.View>(R.id.btnShareLocation)!!.performClick()
        val share = Robolectric.buildActivity(ShareLocationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Calls the vehicle field's click handler directly rather than a view click; it opens the
        // vehicle picker dialog.
        share.binding.tvVehicle.onValueTextViewClick!!()
        val picker = ShadowDialog.getLatestDialog()
        val vehicles = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        vehicles.measure(0, 0)
        vehicles.layout(0, 0, 1000, 2000)
        // Chooses the picker's first vehicle and applies it through the toolbar menu, then a
        // recipient is typed before sending.
        vehicles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        picker.findViewById<Toolbar>(R.id.toolbarLayout)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
        share.binding.etEmail.valueEditText!!.setText("ops@example.com")

        shadowOf(share).clickMenuItem(R.id.menu_send)
        // The link arrives asynchronously; it must end in this server's own base URL followed by
        // share/1.
        standIn.waitFor { share.binding.tvShareLink.text.contains("share/") }
        assertTrue(share.binding.tvShareLink.text.endsWith("${standIn.baseUrl}share/1"))
    }

    @Test
    fun theMapSettingsTerrainAndHybridGiveTheGoogleMapThoseTypes() {
        val host = host()
        host.findViewById<android.view.View>(R.id.btnMapSettings)!!.performClick()
        standIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val types = ArrayList<Int>()
        // A proxy of Google's map delegate: every call returns null and only setMapType's argument
        // is recorded, so a GoogleMap can be built and observed here.
        val delegate = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, args ->
            if (method.name == "setMapType") types.add(args[0] as Int)
            null
        } as IGoogleMapDelegate
        // Each radio button is clicked in the still-open settings dialog, then
        // MapHelper.setMapType applies the current choice to the proxied map, so one type is
        // recorded per click, in click order.
        for (button in listOf(R.id.rbTerrain, R.id.rbHybrid)) {
            ShadowDialog.getLatestDialog().findViewById<android.view.View>(button)!!.performClick()
            MapHelper.setMapType(host, GoogleMap(delegate))
        }
        assertEquals(listOf(GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_HYBRID), types)
    }

    @Test
    fun theMapSettingsKeepTheUsersChoiceOfTodaysPathForTheNextLogIn() {
        val host = host()
        host.findViewById<android.view.View>(R.id.btnMapSettings)!!.performClick()
        standIn.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val todaysPath = ShadowDialog.getLatestDialog().findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swShowTodayPath)!!
        // Toggles the today's path switch, which should save the choice at the server.
        todaysPath.performClick()
        // A fresh admin log-in, made on each call, so the server's current setting is read every
        // time.
        fun logIn() = runBlocking { standIn.api.doLogin("admin", "admin123", "", "", true, 46, "1.0.3", "com.welratec.manager", "android", "Login", "0", "Detail", "", 0) }
        // Polls log-ins until the server reports the path as shown, then checks that the switch
        // and the server agree.
        standIn.waitFor { logIn().getData()!![0].showTodayPath }
        assertEquals(true to true, todaysPath.isChecked to logIn().getData()!![0].showTodayPath)
    }
}
