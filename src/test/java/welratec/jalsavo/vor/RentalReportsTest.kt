/*
 * Robolectric tests of the rental reports. Each test opens a report fragment with
 * ReportsCHost.fromDrawer and its screen id, applies filter selections by calling the fragment's
 * filter method (or, in the last test, through its filter dialog), and reads the table with
 * rows(standIn) { tableIn<T>(...) }. Rows are compared by getTableRowData() values at fixed column
 * positions. Several tests then tap a row and check the activity or service started from it. The
 * expected values agree across reports: rent 7001 on TRK-101 is charged two days in the overview,
 * counted once in the summary and shown as 26:00 in utilisation.
 */
package welratec.jalsavo.vor

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import app.report.vehicleutilization.VehicleUtilizationFragment
import app.vehiclereport.VehicleStatusReport
import app.vehiclereport.VehicleUtilizationDetail
import app.vehiclereport.VehicleUtilizationSummary
import app.vehiclereport.VeldeTecItem
import app.vehiclereport.VeldeTecReport
import app.veldetec.VeldeTecFragment
import jalsavo.report.rent.RentOverviewFragment
import android.app.DownloadManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rentstatus.RentStatusFragment
import table.TableRowProvider
import viewmodel.MainViewModel
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.PlaybackActivity
import welratec.jalsavo.util.DownloadService
import welratec.jalsavo.vor.reports.rentstatus.RentStatusDetailMapActivity
import welratec.jalsavo.vor.reports.vehicleutilization.VehicleUtilizationDetailActivity
import welratec.jalsavo.vor.reports.veldetec.RentDetailActivity

/** The rental reports, opened by ReportActivity from their screen ids (2737, 2738, 2741, 2743), against the stand-in's rents. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class RentalReportsTest {
    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()

    /**
     * Runs after each test even when an assertion fails, so standIn is closed either way.
     */
    @After
    fun stop() = standIn.close()

    /**
     * Cell values in getTableRowData() order; tests read them by position, so cells(row)[5] is the
     * sixth column.
     */
    private fun cells(row: TableRowProvider) = row.getTableRowData().map { it.value }

    /**
     * From the comment in this test: two days at 600.0 gives the truck 300.0 a day, and 6 hours at
     * 120.0 gives the van 20.0 an hour.
     */
    @Test
    fun rentOverviewChargesEachRent() {
        // startCalendar is set inside apply, so it is already in place when onFilterApply runs.
        val fragment = ReportsCHost.fromDrawer<RentOverviewFragment>("2737").apply { startCalendar = daysAgo(3) }
        fragment.onFilterApply("11", "21,22", "")
        val rows = rows(standIn) { tableIn<VeldeTecItem>(fragment.view) }
        // A day truck out 26 hours pays two days; a van booked 6 hours back in 5.5 pays 6; a car still out pays its booking.
        assertEquals(listOf("7001" to "600.0", "7002" to "120.0", "7003" to "240.0"), rows.map { cells(it)[1] to cells(it)[5] })
        assertEquals(listOf("Harbor Freight Lines", "7001", "TRK-101"), cells(rows[0]).take(3))
    }

    @Test
    fun aRentsInvoiceCellDownloadsItsInvoiceAndAFailedDownloadIsShown() {
        val fragment = ReportsCHost.fromDrawer<RentOverviewFragment>("2737").apply { startCalendar = daysAgo(3) }
        fragment.onFilterApply("11", "21,22", "")
        // The rows are not used; the call only waits until the table is filled, so the adapter has
        // a row 0 to bind.
        rows(standIn) { tableIn<VeldeTecItem>(fragment.view) }
        // The first row as the table's list binds it; its last cell, the invoice, tapped.
        val list = fragment.binding.fixTableLayout.binding.recyclerView
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The list is never laid out, so it holds no view holders; row 0 is created and bound by
        // hand, unlike the last test, which lays its list out.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        (row.itemView as ViewGroup).getChildAt(11).findViewById<TextView>(android.R.id.text1)!!.performClick()
        // Robolectric records services started by the click instead of running them.
        val download = shadowOf(fragment.requireActivity()).nextStartedService
        assertEquals("${standIn.baseUrl}rents/7001/Invoice7001.pdf", download.getStringExtra("downloadPath"))
        // The recorded service does not run by itself, so it is built from the intent and driven
        // through create and one start command.
        Robolectric.buildService(DownloadService::class.java, download).create().startCommand(0, 1)
        // The device's download manager takes the file; here it fails, and the screen says so.
        val downloads = shadowOf(fragment.requireContext().getSystemService(DownloadManager::class.java))
        // The request reaches the download manager after startCommand returns, hence the wait for
        // exactly one.
        standIn.waitFor { downloads.requestCount == 1 }
        // The enqueue id is not visible here, so ids 0 to 2 are tried; firstNotNullOf throws if
        // none holds a request.
        val request = (0L..2L).firstNotNullOf { downloads.getRequest(it) }
        assertEquals(download.getStringExtra("downloadPath"), shadowOf(request).uri.toString())
        shadowOf(request).status = DownloadManager.STATUS_FAILED
        standIn.waitFor { ShadowToast.getTextOfLatestToast() == fragment.getString(R.string.oops_something_wrong_server) }
        assertEquals(fragment.getString(R.string.oops_something_wrong_server), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rentSummaryCountsRentsAndOpensAVehiclesRents() {
        val fragment = ReportsCHost.fromDrawer<VeldeTecFragment>("2738").apply { startCalendar = daysAgo(3) }
        fragment.onFilterApplied("11", "21,22", "1,2,3")
        // Kept as a lambda so the table can be fetched again after loading, for its click
        // listener.
        val table = { tableIn<VeldeTecReport>(fragment.view) }
        val rows = rows(standIn, table)
        // Vehicles without a rent are listed too; the counts add up to 3, one per rent in the
        // overview.
        assertEquals(listOf("TRK-101" to "1", "TRK-102" to "0", "VAN-201" to "1", "VAN-202" to "0", "CAR-301" to "1"), rows.map { cells(it)[3] to cells(it)[4] })
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<RentDetailActivity>(fragment)
        // The detail is an activity, so its table is looked up in the window's decor view.
        val rents = rows(standIn) { tableIn<TableRowProvider>(detail.window.decorView) }
        // single() fails unless TRK-101 has exactly one rent; it is 7001, the rent charged two
        // days in the overview.
        assertEquals(listOf("7001", "1 Day", "2 Day"), cells(rents.single()).let { listOf(it[0], it[2], it[3]) })
    }

    @Test
    fun utilisationPerModelOpensItsRentsAndPlaysOneBack() {
        val fragment = ReportsCHost.fromDrawer<VehicleUtilizationFragment>("2741").apply { startCalendar = daysAgo(3) }
        fragment.onFilterApplied("11", "21,22", "1,2,3")
        val table = { tableIn<VehicleUtilizationSummary>(fragment.view) }
        // Matches the summary: TRK-101 and TRK-102 have 1 and 0 rents, so Truck reads 2/1; the
        // vans likewise give 2/1 and the single car 1/1.
        val rows = rows(standIn, table)
        // Company, branch, model, vehicles, rents.
        assertEquals(listOf("Truck" to "2/1", "Van" to "2/1", "Car" to "1/1"), rows.map { cells(it)[2] to cells(it)[3] + "/" + cells(it)[4] })
        table()!!.getItemClickListener()!!.invoke(0, rows[0])
        val detail = ReportsCHost.opened<VehicleUtilizationDetailActivity>(fragment)
        val rents = rows(standIn) { tableIn<VehicleUtilizationDetail>(detail.window.decorView) }
        // 26:00 is the 26 hours rent 7001 was out, the rent the overview charges two days.
        assertEquals(listOf("TRK-101", "7001", "26:00"), cells(rents.single()).let { listOf(it[0], it[1], it[5]) })
        detail.onItemClick(rents.single())
        val playback = shadowOf(detail).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, playback.component!!.className)
        // getIntExtra's default of 0 makes a missing vehicleId fail the comparison instead of
        // throwing.
        assertEquals(501, playback.getIntExtra("vehicleId", 0))
    }

    @Test
    fun rentStatusShowsTheVehiclesOnRentOnTheMap() {
        val fragment = ReportsCHost.fromDrawer<RentStatusFragment>("2743")
        fragment.onFilterApplied("11", "21,22", 1)
        val rows = rows(standIn) { tableIn<VehicleStatusReport>(fragment.view) }
        // Only CAR-301 is listed, matching the overview, where the car is the one still out.
        assertEquals(listOf("CAR-301" to "On Rent"), rows.map { cells(it)[2] to cells(it)[13] })
        fragment.onItemClick(rows.single())
        val map = ReportsCHost.opened<RentStatusDetailMapActivity>(fragment)
        // The map opens on the vehicle of the tapped row.
        assertEquals(cells(rows.single())[11], (map.intent.getSerializableExtra("dataItem") as VehicleStatusReport).location)
    }

    @Test
    fun theRentStatusPickedInTheFilterStaysWhileTheBranchesLoad() {
        // What the shell loads at its start: the companies the filter lists.
        ViewModelProvider(Robolectric.buildActivity(ReportsCHost::class.java).setup().get())[MainViewModel::class.java].fetchFilterData()
        // filterItems is held on the VTSApplication instance, so what the shell fetched is there
        // for the fragment opened next.
        standIn.waitFor { VTSApplication.instance.filterItems.isNotEmpty() }
        val fragment = ReportsCHost.fromDrawer<RentStatusFragment>("2743")
        // Other dialogs may have been shown; the filter is the last one still showing with a rent
        // status tab, and last throws if none is.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.rbRentStatus) != null }
        dialog.findViewById<View>(R.id.rbRentStatus).performClick()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) gives UNSPECIFIED specs; laying out to 1000 by 2000 pixels makes the list
        // create holders, without which findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // The second status: On Rent. Then the branch tab loads its branches, which recounts the tabs.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The branch tab fills the same list asynchronously, so the test waits until the adapter
        // has items.
        dialog.findViewById<View>(R.id.rbBranch).performClick()
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        dialog.findViewById<Toolbar>(R.id.toolbarLayout).menu.performIdentifierAction(R.id.menu_apply, 0)
        val rows = rows(standIn) { tableIn<VehicleStatusReport>(fragment.view) }
        // The same single row as with the status passed directly, so the picked status survived
        // the branch load.
        assertEquals(listOf("CAR-301" to "On Rent"), rows.map { cells(it)[2] to cells(it)[13] })
    }
}
