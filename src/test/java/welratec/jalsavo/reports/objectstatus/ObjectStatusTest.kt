package welratec.jalsavo.reports.objectstatus

import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.opened
import app.report.ReportsCHost.Companion.rows
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.SingleVehicleActivity
import welratec.jalsavo.models.DashboardDetailItem
import welratec.jalsavo.models.LiveTrackingModel

/** Object status (screen 2347): every object with its status, one status tab's objects, a row opened on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ObjectStatusTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aStatusTabListsItsObjectsAndARowOpensTheObject() {
        val fragment = ReportsCHost.host(ObjectStatus())
        // With no filter applied every object is listed, five in all.
        val all = rows(standIn) { fragment.tableAdapter }.toList()
        assertEquals(listOf("TRK-101", "TRK-102", "VAN-201", "VAN-202", "CAR-301"), all.map { it.vehicleNumber })

        // The tab of the first object's status: only the objects of that status are listed.
        val status = all.first { it.vehiclestatus != "NODATA" }.vehiclestatus
        // The last argument is the tab index in this order; if the status is RUNNING, indexOf
        // gives 1. The first three filters are "0".
        fragment.onFilterApplied("0", "0", "0", listOf("TOTAL", "RUNNING", "IDLE", "STOP", "INACTIVE", "NODATA").indexOf(status))
        // The filtered rows arrive later, so the test waits until the count matches the objects of
        // that status.
        standIn.waitFor { fragment.tableAdapter.itemCount == all.count { it.vehiclestatus == status } }
        val shown = fragment.tableAdapter.getItems()
        assertTrue(shown.isNotEmpty() && shown.all { it.vehiclestatus == status })
        assertEquals(all.count { it.vehiclestatus == status }, shown.size)

        // Binding a row opens the single-vehicle screen with that row's tracking model as the
        // openTooltipModel extra.
        fragment.bindItem(shown[0])
        val opened = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(SingleVehicleActivity::class.java.name, opened.component!!.className)
        assertEquals(shown[0].vehicleNumber, (opened.getSerializableExtra("openTooltipModel") as LiveTrackingModel).vehicleNumber)

        // The row's location opens the object on its map, at that address.
        val table = fragment.binding.layoutTable.fixTableLayout.binding.recyclerView
        // The table has no size in a unit test, so it is measured and laid out 3000 pixels wide,
        // enough for its cells to be laid out.
        table.measure(0, 0)
        table.layout(0, 0, 3000, 2000)
        // Searches the views below this group depth-first for a TextView with exactly this text,
        // returning the first one found or null.
        fun ViewGroup.cell(text: String): View? = (0 until childCount).map { getChildAt(it) }
            .firstNotNullOfOrNull { if (it is TextView && it.text.toString() == text) it else (it as? ViewGroup)?.cell(text) }
        (table.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).cell(shown[0].location)!!.performClick()
        // The map screen the location cell's click started.
        val map = opened<ObjectStatusMapActivity>(fragment)
        // The address is filled in after the screen opens, so the test waits for it.
        standIn.waitFor { map.binding.topPanel.tvAddress.text.isNotEmpty() }
        assertEquals(shown[0].location, map.binding.topPanel.tvAddress.text.toString())
    }

    @Test
    fun anExpiredObjectsRowHasACellUnderEachTitle() {
        val titles = DashboardDetailItem.getTitleItems(RuntimeEnvironment.getApplication())
        val row = DashboardDetailItem().apply { vehicleNumber = "VAN-202"; vehiclestatus = "STOP"; isExpire = true }
        // An expired row must still give as many cells as there are titles, so its columns stay
        // aligned.
        assertEquals(titles.size, row.getTableRowData().size)
    }
}
