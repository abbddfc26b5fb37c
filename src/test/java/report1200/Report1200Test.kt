/*
 * Walks the POI settings screen through SettingsDrawerHost. The list loads four POIs, and a POI
 * placed on the map and named is saved and shows up as a fifth row. Opening that row and deleting
 * it brings the list back to four. A second test saves with no name and expects a toast while the
 * activity stays open. Each result reaches the list only through answer, which replays the
 * finished activity's result code.
 */
package report1200

import androidx.appcompat.app.AlertDialog
import app.report.ReportsCHost.Companion.assertNoNull
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import geofence.SettingsDrawerHost
import geofence.SettingsDrawerHost.Companion.answer
import geofence.SettingsDrawerHost.Companion.opened
import geofence.SettingsDrawerHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import table.BaseTableAdapter
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.POIItem
import welratec.jalsavo.reports.addpoi.AddPOIActivity

/** POIs (settings screen 1200): the company's POIs, one added from the map and deleted again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class Report1200Test {

    /**
     * JUnit builds a new test instance per test, so each test has its own DashboardStandIn, closed
     * after it.
     */
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * openAdd is shared by both tests. It picks the add menu item on the list and builds the
     * AddPOIActivity that was started. It waits until the company field shows "All" before
     * touching the map.
     */
    private fun openAdd(list: Report1200Fragment): AddPOIActivity {
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_add))
        val add = opened(list, AddPOIActivity::class.java)
        standIn.waitFor { add.findViewById<ReportDetailTextView>(R.id.rdTvCompany)!!.getValueText() == "All" }
        // The map click listener is called directly with the point, which the saved row later
        // shows as "51.99,4.35".
        add.getMapClickListener()!!.invoke(LatLng(51.99, 4.35))
        // The POI type the user picks from the stand-in's types.
        add.mViewModel.fillColor = "2"
        // fillColor "2" makes the saved row's type read "Fuel Station".
        return add
    }

    @Test
    fun aPoiPlacedAndSavedIsListedThenDeletedFromItsScreen() {
        val list = SettingsDrawerHost.show(Report1200Fragment())
        // Each row is name, type and "lat,lng"; four are loaded before anything is added.
        standIn.waitFor { rows(list).size == 4 }
        assertEquals(listOf("Distribution Centre", "Customer", "52.0115,4.7104"), rows(list)[0])

        val add = openAdd(list)
        // assertNoNull runs over the add screen's view tree before the name is typed.
        assertNoNull(add.window.decorView)
        add.findViewById<ReportDetailEditText>(R.id.rdEtPlaceName)!!.setValueText("Depot Gate")
        add.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Saving finishes the activity, and the list grows only after answer hands the result
        // back.
        standIn.waitFor { add.isFinishing }
        answer(list, add)
        standIn.waitFor { rows(list).size == 5 }
        // The new POI is the fifth row, at index 4.
        assertEquals(listOf("Depot Gate", "Fuel Station", "51.99,4.35"), rows(list)[4])

        // The recycler's adapter is cast to a typed table to get row 4's item for the click
        // listener.
        val table = list.binding.fixTableLayout.binding.recyclerView.adapter as BaseTableAdapter<POIItem>
        // Invoking the listener with position 4 opens AddPOIActivity again, filled with "Depot
        // Gate".
        table.getItemClickListener()!!.invoke(4, table.getItem(4))
        val edit = opened(list, AddPOIActivity::class.java)
        standIn.waitFor { edit.findViewById<ReportDetailEditText>(R.id.rdEtPlaceName)!!.getValueText() == "Depot Gate" }
        // Delete asks first; clicking the positive button of the latest AlertDialog confirms it.
        edit.onOptionsItemSelected(RoboMenuItem(R.id.menu_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        standIn.waitFor { edit.isFinishing }
        // As with the save, the list only reloads once the edit activity's result is answered.
        answer(list, edit)
        standIn.waitFor { rows(list).size == 4 }
        assertFalse(rows(list).any { it[0] == "Depot Gate" })
    }

    @Test
    fun aPoiWithoutANameIsRefused() {
        val add = openAdd(SettingsDrawerHost.show(Report1200Fragment()))
        add.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // The refusal is a toast with exactly "Enter place name", and the activity is left open.
        assertEquals("Enter place name", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
    }
}
