package app.reminder

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.report.ReportsCHost
import app.ui2.ReminderAdapter
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import viewmodel.ReminderViewModel
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.reports.reminder.AddReminderFragment
import welratec.jalsavo.reports.reminder.ReminderActivity
import welratec.jalsavo.reports.reminder.ReminderVehicleListFragment

/** Job 87: the reminder rules (settings drawer 3021), each with its vehicles, and a rule edited. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ReminderFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() {
        standIn.close()
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).restrictScreenRights = ""
    }

    @Test
    fun listsTheRulesWithTheirVehicles() {
        // The screen rights that the log-in keeps (none restricted).
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).restrictScreenRights = "[]"
        val screen = ReminderHost.show(ReminderFragment())
        val rule = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<ReminderOverviewItem>(screen.view) }.single()
        assertEquals("Oil Change", rule.reminderType)
        assertEquals(listOf("TRK-101", "TRK-102"), rule.allocatedVehicles.map { it.vehicleNo })
        assertEquals(6, rule.repeatEveryMonth)
    }

    @Test
    fun anEditedRuleIsListedWithTheVehiclesLeftOnIt() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).restrictScreenRights = "[]"
        val screen = ReminderHost.show(ReminderFragment())
        val table = { ReportsCHost.tableIn<ReminderOverviewItem>(screen.view) }
        // A row opens the rule's editor, which loads its company chain and type.
        table()!!.getItemClickListener()!!.invoke(0, ReportsCHost.rows(standIn, table).single())
        val editor = ReportsCHost.opened<ReminderActivity>(screen)
        val pages = editor.supportFragmentManager.findFragmentById(R.id.reminder_nav_host)!!.childFragmentManager
        val form = pages.primaryNavigationFragment as AddReminderFragment
        standIn.waitFor { form.binding.tvReminderType.valueText == "Oil Change" && form.binding.tvCompany.valueText == "Harbor Freight Lines" }
        form.binding.etRepeatEveryMonth.valueText = "12"

        // The vehicles page: edit, take TRK-102 off, and back to the form.
        form.binding.tvVehicles.onValueTextViewClick!!()
        shadowOf(Looper.getMainLooper()).idle()
        val vehicles = pages.primaryNavigationFragment as ReminderVehicleListFragment
        shadowOf(editor).clickMenuItem(R.id.menu_edit)
        val adapter = vehicles.binding.rvVehicleList.adapter as ReminderAdapter
        adapter.onVehicleActionListener!!(ViewModelProvider(editor)[ReminderViewModel::class.java].reminderOverview.value!!.allocatedVehicles[1], 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Back leaves the editing of the vehicles, then their page.
        editor.onBackPressedDispatcher.onBackPressed()
        editor.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", form.binding.tvVehicles.valueText)
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        standIn.waitFor { editor.isFinishing }

        // The list, opened again, shows the rule as saved.
        val again = ReminderHost.show(ReminderFragment())
        val saved = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<ReminderOverviewItem>(again.view) }.single()
        assertEquals(12, saved.repeatEveryMonth)
        assertEquals(listOf("TRK-101"), saved.allocatedVehicles.map { it.vehicleNo })
    }
}
