package maintenance.detail

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.FilterDialog2
import api.ParkingRequestFactory
import app.map.DateFormatter
import com.google.android.play.core.splitcompat.SplitCompat
import app.report.ReportsCHost
import app.reminder.ReminderHost
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.MaintenanceDetailItem
import welratec.jalsavo.reports.maintenance.MaintenanceDetailActivity
import java.util.Calendar

/** The maintenance list (settings drawer 001110) and the form that adds a maintenance. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class MaintenanceDetailTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsMaintenanceAndAddsOneForTheVehiclesOutOfIt() {
        val screen = ReminderHost.show(MaintenanceDetailFragment())
        val table = { ReportsCHost.tableIn<MaintenanceDetailItem>(screen.view) }
        val rows = ReportsCHost.rows(standIn, table)
        // TRK-102 is in its brake service since two days ago; TRK-101's oil change is over.
        val brakes = rows.first { it.vehicle == "TRK-102" }
        assertEquals("Brake Service", brakes.maintenanceType)
        assertTrue(brakes.isVehicleInMaintenance)
        assertFalse(rows.first { it.vehicle == "TRK-101" }.isVehicleInMaintenance)

        // The menu's maintenance entry opens the form, which picks the first company and branch
        // and every vehicle of the branch that is out of maintenance.
        val host = screen.requireActivity()
        standIn.waitFor { shadowOf(host).optionsMenu?.findItem(R.id.menu_maintenance_add) != null }
        shadowOf(host).clickMenuItem(R.id.menu_maintenance_add)
        val started = shadowOf(host).nextStartedActivityForResult
        val form = Robolectric.buildActivity(MaintenanceDetailActivity::class.java, started.intent).setup().get()
        standIn.waitFor { form.binding.tvObject.valueText == "All" && form.binding.tvMaintenanceType.valueText == "Oil Change" }
        // Another branch picked, the vehicle picker offers that branch's vehicles.
        form.binding.tvBranch.onValueTextViewClick!!()
        val branches = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        branches.measure(0, 0); branches.layout(0, 0, 1000, 1000)
        (0 until branches.adapter!!.itemCount).map { branches.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tvSpinnerText).text == "City Yard" }.performClick()
        form.binding.tvObject.onValueTextViewClick!!()
        val vehicles = (ShadowDialog.getLatestDialog() as FilterDialog2).adapter!!
        standIn.waitFor { vehicles.items.size == 4 }
        assertEquals(listOf("All", "VAN-201", "VAN-202", "CAR-301"), vehicles.items.map { it.spinnerText })
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(form).clickMenuItem(R.id.menu_save)
        standIn.waitFor { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)

        // Back on the list, the result reloads it: VAN-201 is now in maintenance for an oil change.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        standIn.waitFor { table()?.getItems()?.any { it.vehicle == "VAN-201" } == true }
        val added = table()!!.getItems().first { it.vehicle == "VAN-201" && it.isVehicleInMaintenance }
        assertEquals("Oil Change", added.maintenanceType)
    }

    @Test
    fun aRecoveryBeforeTheMaintenanceStartIsRefused() {
        SplitCompat.install(RuntimeEnvironment.getApplication())
        // The list's recovery entry: the form offers the vehicles in maintenance (TRK-102 only).
        val intent = Intent(RuntimeEnvironment.getApplication(), MaintenanceDetailActivity::class.java)
            .putExtra("addMaintenance", true)
        val form = Robolectric.buildActivity(MaintenanceDetailActivity::class.java, intent).setup().get()
        // The recovery starts at the day its maintenance began, two days ago.
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0) }
        standIn.waitFor { form.binding.tvRecoveryDate.valueText == DateFormatter.formatDate(form.session.dateFormat, start.time) }

        // A recovery date picked a day before the brake service began is refused and nothing is sent.
        form.binding.tvRecoveryDate.onValueTextViewClick!!()
        val dayBefore = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }
        form.onRangeSelected(dayBefore, dayBefore)
        shadowOf(form).clickMenuItem(R.id.menu_save)
        assertEquals(form.getString(R.string.recovery_date_not_less_then_maintenace_date), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        // The day after the start is accepted, and the vehicle is out of maintenance from then on.
        form.binding.tvRecoveryDate.onValueTextViewClick!!()
        val dayAfter = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }
        form.onRangeSelected(dayAfter, dayAfter)
        shadowOf(form).clickMenuItem(R.id.menu_save)
        standIn.waitFor { form.isFinishing }
        val rows = standIn.api.getMaintenanceData(ParkingRequestFactory.toRequestBody(Pair("user_id", 101), Pair("vehicle_id", "502")))
            .blockingFirst().data!!
        assertFalse(rows.single().isVehicleInMaintenance)
    }
}
