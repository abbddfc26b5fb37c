/*
 * Runs each report summary against the data behind `standIn` and follows its first row onward.
 * `rowsOf` opens a fragment through `report`, applies its filter for one vehicle and checks the
 * leading cells of the first row. `detailOf` taps that row and requires the detail activity to
 * show rows; `playsBackFromItsMap`, `playsBack`, `rowHandsOn` and `shows` check the screens after
 * it. Later tests cover a filter over two vehicles, the system log opened from the drawer, every
 * screen id in ReportActivity, the date range picker and the CSV export. Each test gets its own
 * `standIn`, closed in `stop`.
 */
package app.report

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost.Companion.rowHandsOn
import app.report.ReportsCHost.Companion.rowOpens
import org.robolectric.android.controller.ActivityController
import app.report.ReportsCHost.Companion.rowStarts
import app.report.ReportsCHost.Companion.shows
import com.welratec.manager.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.reports.ReportActivity
import welratec.jalsavo.reports.alert.AlertDetailMapActivity
import welratec.jalsavo.reports.brilevel.FuelTripDetailMapActivity
import welratec.jalsavo.reports.idle.IdleMapActivity
import welratec.jalsavo.reports.inactive.InactiveMapActivity
import welratec.jalsavo.reports.stoppage.StoppageMapActivity
import welratec.jalsavo.reports.temperature.TemperatureDetailSummaryActivity
import welratec.jalsavo.reports.tripsummary.TripDetailMapActivity
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter
import java.io.File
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
import org.robolectric.annotation.Config
import report1228.Report1228Fragment
import report1374.Report1374Fragment
import systemlog.summary.SystemLogSummaryFragment
import reports.alert.AlertSummaryFragment
import table.TableRowProvider
import talmerel.TalmeRelFragment
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ObjectEfficiencyDetailItem
import welratec.jalsavo.models.TravelDetailItem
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
 * Reports A: each report of the three days before today for the object its filter
 * dialog hands on (TRK-101), its figures from the stand-in's history, then the detail that a tap
 * on its first row opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ReportsATest {
    /**
     * One DashboardStandIn per test, since JUnit makes a new instance for each test method; every
     * helper below is handed it.
     */
    private val standIn = DashboardStandIn()

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun stop() = standIn.close()

    /**
     * The report's rows once [apply] has handed it one vehicle (TRK-101 unless named): each of that
     * vehicle, the first beginning with the cells [first].
     */
    private fun <F : BaseBindingFragment<*>> rowsOf(fragment: F, first: List<String>, id: String = "501", name: String = "TRK-101", apply: F.(String) -> Unit) =
        report(standIn, fragment, { apply(id) }, allOf(name)).also { rows ->
            assertEquals(first, rows[0].getTableRowData().map { it.value }.take(first.size))
        }

    /** Taps the first row: the detail screen it opens shows rows. */
    private inline fun <reified A : Activity> detailOfFirstRow(fragment: Fragment, rows: List<TableRowProvider>) {
        // The same as detailOf with the activity dropped, for tests that stop at the detail
        // screen.
        detailOf<A>(fragment, rows)
    }

    /** Taps the first row: the detail screen it opens, once it shows rows. */
    private inline fun <reified A : Activity> detailOf(fragment: Fragment, rows: List<TableRowProvider>): A {
        // The row click listener is called directly with position 0 and the first row, so no
        // layout or tap is needed. The !! make the test fail at once if the table or its listener
        // is missing.
        tableIn<TableRowProvider>(fragment.view)!!.getItemClickListener()!!.invoke(0, rows[0])
        // Returns the activity the fragment started, typed as A.
        val detail = opened<A>(fragment)
        // The table is found through a lambda that rows receives along with standIn, so it is
        // looked up on the detail's window. isNotEmpty makes a detail with no rows fail the test.
        assertTrue(rows(standIn) { tableIn<TableRowProvider>(detail.window.decorView) }.isNotEmpty())
        return detail
    }

    /** A trip's map, its playback asked for from the Playback item on its toolbar; the map closes after. */
    private fun playsBackFromItsMap(map: ActivityController<out Activity>) {
        // setup takes the map through its start-up lifecycle. The menu is read from the
        // R.id.toolbar view itself.
        val menu = map.setup().get().findViewById<Toolbar>(R.id.toolbar).menu
        // Visibility is checked on its own, because performIdentifierAction selects the item by
        // id, not by a tap on a shown item.
        assertTrue(menu.findItem(R.id.menu_playback)!!.isVisible)
        menu.performIdentifierAction(R.id.menu_playback, 0)
        // The intent the map started for its playback, read from its started-activity queue.
        playsBack(shadowOf(map.get()).nextStartedActivity)
        // Ends the map's lifecycle before the test goes on.
        map.destroy()
    }

    /** A playback of TRK-101 (501) that [started] opens. */
    private fun playsBack(started: Intent) {
        // Only the target class is checked, by name; the intent is not launched.
        assertEquals(PlaybackActivity::class.java.name, started.component!!.className)
        // vehicleId is read as a plain extras value and turned into a string, so the check holds
        // whether it was put as a number or as a string.
        assertEquals("501", started.extras!!.get("vehicleId").toString())
    }

    @Test
    fun alertSummary() {
        AlertSummaryFragment().let {
            // Inside the filter lambda, it is the vehicle id that rowsOf passes in ("501" by
            // default). It hides the let's it, which is the fragment.
            val detail = detailOf<AlertDetailActivity>(it, rowsOf(it, listOf("TRK-101", "Overspeed", "00:00", "1")) { onFilterApplied("0", "0", it, "1,2") })
            // The alert detail's row leads on to AlertDetailMapActivity.
            rowHandsOn<AlertDetailMapActivity>(standIn, detail)
        }
    }

    @Test
    fun travelSummary() = Report1228Fragment().let {
        // The cells are compared as displayed text, so each figure's formatting is part of the
        // check.
        val detail = detailOf<TravelDetailActivity>(it, rowsOf(it, listOf("TRK-101", "192.80", "03:26", "01:12", "35:52")) { onFilterApply("0", "0", it) })
        // A day of trips: its first ignition on (07:30) and its last off (15:50, after the last trip's idling).
        assertTrue(rows(standIn) { tableIn<TravelDetailItem>(detail.window.decorView) }.any { it.ignitionOn.endsWith(" 07:30:00") && it.ignitionOff.endsWith(" 15:50:00") })
        // rowStarts returns the intent that the travel detail's row starts, which must be a
        // playback of TRK-101 (501).
        playsBack(rowStarts(standIn, detail))
    }

    @Test
    fun tripSummary() = Report1374Fragment().let {
        val detail = detailOf<TripDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "192.80", "03:26")) { onFilterApply("0", "0", it) })
        // rowHandsOn returns the Intent for TripDetailMapActivity. A controller is built from it
        // so that playsBackFromItsMap can set it up and later destroy it.
        playsBackFromItsMap(Robolectric.buildActivity(TripDetailMapActivity::class.java, rowHandsOn<TripDetailMapActivity>(standIn, detail)))
    }

    @Test
    fun fuelTripSummary() = BrileVelFragment().let {
        // Nine leading cells are checked for this report, the most of any in this file.
        val detail = detailOf<FuelTripDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "192.80", "03:26", "56", "89", "2", "2", "53.8")) { onFilterApply("0", "0", it) })
        // Same path as the trip test: detail, map, then a playback from the map's toolbar.
        playsBackFromItsMap(Robolectric.buildActivity(FuelTripDetailMapActivity::class.java, rowHandsOn<FuelTripDetailMapActivity>(standIn, detail)))
    }

    @Test
    fun stoppageSummary() {
        StoppageSummaryFragment().let {
            // Summary row to StoppageDetailActivity, whose row then leads on to
            // StoppageMapActivity.
            rowHandsOn<StoppageMapActivity>(standIn, detailOf<StoppageDetailActivity>(it, rowsOf(it, listOf("TRK-101", "6", "35:52", "15:52")) { onFilterApply("0", "0", it) }))
        }
    }

    @Test
    fun temperatureSummary() = TemperatureSummaryFragment().let {
        // Three levels: the summary row opens TemperatureDetailActivity, whose row opens
        // TemperatureDetailSummaryActivity through rowOpens. shows then looks on that screen for
        // the texts 3.2°C and Depot, Havenweg 1.
        shows(standIn, rowOpens<TemperatureDetailSummaryActivity>(standIn, detailOf<TemperatureDetailActivity>(it, rowsOf(it, listOf("TRK-101", "4.0°C", "2.3°C", "5.8°C")) { onFilterApply("0", "0", it) })), "3.2°C", "Depot, Havenweg 1")
    }

    @Test
    fun idleSummary() {
        TalmeRelFragment().let {
            // Summary row to IdleDetail, whose row leads on to IdleMapActivity.
            rowHandsOn<IdleMapActivity>(standIn, detailOf<IdleDetail>(it, rowsOf(it, listOf("TRK-101", "6", "01:12", "00:12")) { onFilterApply("0", "0", it) }))
        }
    }

    /**
     * In this report both of the first two cells read TRK-101, and the last filter argument is the
     * Int 1, not a string.
     */
    @Test
    fun efficiencySummary() = EfficiencySummaryFragment().let { detailOfFirstRow<ObjectEfficiencyDetailActivity>(it, rowsOf(it, listOf("TRK-101", "TRK-101", "Truck", "01:12", "35:52", "03:26", "04:38")) { onFilterApplied("0", "0", it, 1) }) }

    /** Its detail shows each of its columns once, those also customised included. */
    @Test
    fun efficiencyDetailShowsEachColumnOnce() = EfficiencySummaryFragment().let {
        // A one-cell list, so rowsOf checks only the vehicle name of the first row.
        val detail = detailOf<ObjectEfficiencyDetailActivity>(it, rowsOf(it, listOf("TRK-101")) { onFilterApplied("0", "0", it, 1) })
        // Keys are compared instead of values, which checks which columns there are and their
        // order: six keys, none repeated.
        assertEquals(listOf("date", "working_time", "efficiency", "stop_time", "idle_time", "travel_time"),
            tableIn<ObjectEfficiencyDetailItem>(detail.window.decorView)!!.getItems()[0].getTableRowData().map { it.key })
    }

    @Test
    fun inactiveSummary() {
        InactiveSummaryFragment().let {
            // Unlike the others, this runs for VAN-202, passed to rowsOf as id 504 and name
            // VAN-202.
            rowHandsOn<InactiveMapActivity>(standIn, detailOf<InactiveDetail>(it, rowsOf(it, listOf("VAN-202", "34:18", "1"), "504", "VAN-202") { onFilterApply("0", "0", it) }))
        }
    }

    /** Its filter lists the vehicles of its own list: the two checked there have rows. */
    @Test
    fun digitalPortSummary() = PelreVikFragment().let { fragment ->
        ReportsBHost.loadFilterLists(standIn)
        // report gets ofEach as its condition: it waits until every row names one of the two
        // vehicles and each of them has a row. The filter step checks both vehicles in the
        // fragment's filter dialog.
        val rows = report(standIn, fragment, { ReportsBHost.filterBy(standIn, this, R.id.rbVehicle, "TRK-101", "VAN-201") }, ReportsBHost.ofEach("TRK-101", "VAN-201"))
        // Only the first row's first four cells are fixed here.
        assertEquals(listOf("TRK-101", "Ignition", "04:38", "6"), rows[0].getTableRowData().map { it.value }.take(4))
        detailOfFirstRow<DigitalPortDetailActivity>(fragment, rows)
    }

    /** Opened from the drawer, it takes its columns and its filter; its search box holds its table. */
    @Test
    fun systemLogSummary() {
        // Loaded first because filterBy waits until the names appear in the dialog's list.
        ReportsBHost.loadFilterLists(standIn)
        // Opened by screen id 1288 and returned as SystemLogSummaryFragment.
        val fragment = ReportsCHost.fromDrawer<SystemLogSummaryFragment>("1288")
        // The filter menu is used only once the fragment has built its table.
        standIn.waitFor { tableIn<TableRowProvider>(fragment.view) != null }
        ReportsBHost.filterBy(standIn, fragment, R.id.rbVehicle, "TRK-101", "TRK-102")
        // ofEach returns a predicate, applied here at once to the rows that rows returns.
        assertTrue(ReportsBHost.ofEach("TRK-101", "TRK-102")(rows(standIn) { tableIn<TableRowProvider>(fragment.view) }))
        // The search item's action view is cast to MySearchView to reach its adapter.
        val search = fragment.requireActivity().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as welratec.jalsavo.widget.MySearchView
        // === checks identity: the search view holds the same adapter object that the table shows.
        assertTrue(search.adapter === tableIn<TableRowProvider>(fragment.view))
    }

    @Test
    fun rpmSummary() = RPMSummaryFragment().let { detailOfFirstRow<RPMSummaryDetailActivity>(it, rowsOf(it, listOf("TRK-101", "RPM", "04:38", "03:26")) { onFilterApply("0", "0", it) }) }

    @Test
    fun rpmStatus() {
        // With an empty list, take(0) always matches, but rows[0] is still read, so the report
        // must load at least one row or the test throws.
        rowsOf(RpmStatusFragment(), emptyList()) { onFilterApply("0", "0", it) }
    }

    /** Each report opens in ReportActivity by the screen id and tag that the report drawer hands on. */
    @Test
    fun reportActivityOpensEachReportByItsScreenId() {
        // The drawer's map from screen id to screen tag, read from the application instance.
        val drawer = VTSApplication.getInstance().reportsDrawerData
        // Each screen id with the fully qualified class name that the container must hold once
        // ReportActivity is set up.
        val screens = mapOf("2326" to "reports.alert.AlertSummaryFragment", "1228" to "report1228.Report1228Fragment", "1374" to "report1374.Report1374Fragment",
            "3287" to "app.brilevel.BrileVelFragment", "1217" to "jalsavo.report.stoppage.StoppageSummaryFragment", "1611" to "app.report.temperaturesummary.TemperatureSummaryFragment",
            "1246" to "talmerel.TalmeRelFragment", "2891" to "app.reports.summary.EfficiencySummaryFragment", "1328" to "app.reports.inactive.InactiveSummaryFragment",
            "1285" to "app.pelrevik.PelreVikFragment", "1288" to "systemlog.summary.SystemLogSummaryFragment", "1865" to "app.reports.rpm.RPMSummaryFragment",
            "1864" to "app.reports.rpm.RpmStatusFragment", "2316" to "report2316.Report2316Fragment", "2317" to "report2317.Report2317Fragment",
            "1259" to "report.speed.SpeedVsDistanceFragment", "1785" to "app.reports.rfid.RfidSummaryFragment", "2205" to "app.belrotec.BelroTecFragment",
            "1443" to "ixnetix.IxneTixFragment", "1970" to "app.reports.fuelusage.FuelUsageSummaryFragment", "2459" to "app.credit.CreditReportFragment",
            "2450" to "zalvadex.ZalvaDexFragment", "2671" to "app.velratro.VelraTroSummaryFragment", "1760" to "report1760.Report1760Fragment",
            "1427" to "report1427.Report1427Fragment", "1429" to "app.quavavan.QuavaVanFragment", "1361" to "app.reports.acmisused.AcMisusedSummaryFragment",
            "1397" to "report1397.Report1397Fragment", "2329" to "app.report.driveralertsummary.DriverAlertSummaryFragment", "1244" to "app.report.smsemail.SmsEmailSummaryFragment",
            "1447" to "wellarex.FuelEventFragment", "2576" to "melvedex.EventWiseFuelUsageFragment", "2678" to "app.obd.graph.EngineTemperatureFragment",
            "2680" to "app.cybebex.CybeBexSummaryFragment", "2811" to "app.report.ecodriving.EcoDrivingDriverFragment", "2831" to "adas.report.AdasEventReportFragment",
            "2927" to "app.reports.tireallocation.VehicleTireAllocationFragment", "2703" to "report.fuel.FuelConsumptionFragment", "2903" to "app.report.fuel.FuelFillDrainSummaryFragment",
            "3030" to "app.report.overview.ExpenseSummaryFragment", "3031" to "app.report.overview.VehicleCostSummaryFragment", "3213" to "expense.summary.CategoryWiseExpenseSummaryFragment",
            "0000" to "app.expiry.ObjectExpirySummaryFragment", "3230" to "app.norrelio.NorreLioFragment", "3229" to "evvelin.summary.EvvelinStatusSummaryFragment",
            "3232" to "reports.lockunlock.LockUnlockSummaryFragment", "3026" to "app.reminder.ReminderStatusFragment", "2055" to "app.reminderstatus.ReminderStatusFragment",
            "3236" to "raldevia.RaldeViaSummaryFragment", "3263" to "app.jobsummary.JobSummaryFragment", "3240" to "app.objectsummary.ui.ObjectSummaryFragment")
        for ((id, type) in screens) {
            // The older reminder status (2055) has no drawer entry: ReportActivity alone names it.
            assertTrue(id, id == "2055" || drawer.containsKey(id))
            // The tag comes from the drawer, or is reminderStatusTag for 2055, which the drawer
            // lacks.
            val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("screenId", id).putExtra("screenTag", drawer[id] ?: "reminderStatusTag")
            val screen = Robolectric.buildActivity(ReportActivity::class.java, intent).setup()
            // The id is the assertion message, so a failure names the screen id that opened the
            // wrong fragment.
            assertEquals(id, type, screen.get().supportFragmentManager.findFragmentById(R.id.container)!!.javaClass.name)
            // Each activity is destroyed before the next id is tried, so only one is alive at a
            // time.
            screen.destroy()
        }
    }

    /** A range picked in the date range picker reloads the report for it (yesterday here). */
    @Test
    fun theDatePickersRangeReloadsTheReport() {
        val fragment = StoppageSummaryFragment()
        // The rows over the default range, kept so the wait below can tell when they change.
        val before = rowsOf(fragment, listOf("TRK-101", "6")) { onFilterApply("0", "0", it) }
        fragment.binding.btnDateFilter.performClick()
        // The picker activity is read from the queue, not launched, and is built below from this
        // same request.
        val request: Intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val picker = Robolectric.buildActivity(ReportDateDialogFilter::class.java, request).setup().get()
        val ranges = picker.findViewById<RecyclerView>(R.id.rvDateRanges)!!
        // Measured and laid out to a fixed size so the ranges list creates view holders; otherwise
        // findViewHolderForAdapterPosition returns null.
        ranges.measure(0, 0); ranges.layout(0, 0, 1000, 2000)
        // Position 2 in the ranges list; the title asserted below reads Yesterday.
        ranges.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The picker's own result intent is delivered as RESULT_OK to the fragment's activity,
        // against the request that started the picker.
        shadowOf(fragment.requireActivity()).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The wait ends only when the table has rows that differ from before, so the old list
        // still on show does not pass it. The comparison uses the rows' equals.
        standIn.waitFor { tableIn<TableRowProvider>(fragment.view)!!.getItems().let { it.isNotEmpty() && it != before } }
        assertEquals("Yesterday", fragment.binding.tvDateFilterTitle.text.toString())
        // Yesterday's TRK-101 row shows 4 stops, against 6 over the default range.
        assertEquals(listOf(listOf("TRK-101", "4", "21:40", "08:21")), tableIn<TableRowProvider>(fragment.view)!!.getItems().map { r -> r.getTableRowData().map { it.value }.take(4) })
    }

    /** The Excel export writes the columns of the user's customisation, in its order, over the rows shown. */
    @Test
    fun theExportHoldsTheCustomisedColumnsAndTheRowsShown() {
        val fragment = StoppageSummaryFragment()
        rowsOf(fragment, listOf("TRK-101", "6")) { onFilterApply("0", "0", it) }
        // The export runs from the menu_excel item on the fragment's activity.
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_excel)
        // Read back from the app's external files directory under the name stoppage_summary.csv.
        val file = File(fragment.requireActivity().getExternalFilesDir(null), "stoppage_summary.csv")
        val lines = file.readLines()
        // The first line holds the report's title.
        assertEquals("Stoppage summary", lines[0])
        // drop(3) skips the title and the two lines after it, leaving the header and the one data
        // row. The header carries six columns in the customised order, including Max speed and
        // Alert, which rowsOf did not check.
        assertEquals(listOf("Object,No. of stops,Stop,Max stoppage,Max speed,Alert", "TRK-101,6,35:52,15:52,89.0,2"), lines.drop(3))
    }
}
