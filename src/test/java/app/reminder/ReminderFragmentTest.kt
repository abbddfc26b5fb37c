package app.reminder

import android.os.Looper
import android.view.View
import android.widget.TextView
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
import viewmodel.MainViewModel
import viewmodel.ReminderViewModel
import welratec.jalsavo.extra.VTSApplication
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.tap
import welratec.jalsavo.models.ReminderOverviewItem
import welratec.jalsavo.reports.reminder.AddReminderFragment
import welratec.jalsavo.reports.reminder.ReminderActivity
import welratec.jalsavo.reports.reminder.ReminderVehicleListFragment

/** The reminder rules (settings drawer 3021), each with its vehicles, and a rule edited. */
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
    fun aNewRuleGetsTheTypeTouchedInThePicker() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).restrictScreenRights = "[]"
        val screen = ReminderHost.show(ReminderFragment())
        // What the shell loads at its start: the companies with their vehicles, which the rule's vehicles page offers.
        ViewModelProvider(screen.requireActivity())[MainViewModel::class.java].fetchFilterData()
        standIn.waitFor { VTSApplication.instance.filterItems.isNotEmpty() }
        ReportsCHost.rows(standIn) { ReportsCHost.tableIn<ReminderOverviewItem>(screen.view) }
        shadowOf(screen.requireActivity()).clickMenuItem(R.id.menu_add)
        val editor = ReportsCHost.opened<ReminderActivity>(screen)
        val pages = editor.supportFragmentManager.findFragmentById(R.id.reminder_nav_host)!!.childFragmentManager
        val form = pages.primaryNavigationFragment as AddReminderFragment
        // The company's first type stands until the user touches another in the picker.
        standIn.waitFor { form.binding.tvReminderType.valueText == "Oil Change" }
        tap(form.binding.tvReminderType.valueTextView!!)
        touch("Insurance Renewal")
        assertEquals("Insurance Renewal", form.binding.tvReminderType.valueText)
        tap(form.binding.tvBasedOn.valueTextView!!)
        touch("Days")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_apply))
        form.binding.etRepeatEveryMonth.valueText = "3"
        form.binding.etNotifyBeforeDays.valueText = "5"

        // The vehicles page: a vehicle added from its picker, and back to the form.
        tap(form.binding.tvVehicles.valueTextView!!)
        val vehicles = pages.primaryNavigationFragment as ReminderVehicleListFragment
        tap(vehicles.binding.addNewVehicle)
        touch("VAN-201")
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSave))
        editor.onBackPressedDispatcher.onBackPressed()
        backOnTheForm(pages)
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        standIn.waitFor { editor.isFinishing }

        val again = ReminderHost.show(ReminderFragment())
        val saved = ReportsCHost.rows(standIn) { ReportsCHost.tableIn<ReminderOverviewItem>(again.view) }
        assertEquals(listOf("Oil Change", "Insurance Renewal"), saved.map { it.reminderType })
        assertEquals(listOf("VAN-201"), saved[1].allocatedVehicles.map { it.vehicleNo })
    }

    /** Touches the row of the open picker that shows [name]. */
    private fun touch(name: String) {
        val row = { ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { (it as TextView).text == name && it.height > 0 } }
        // Its rows are laid out once the dialog has shown.
        standIn.waitFor { row() != null }
        tap(row()!!)
    }

    /** The vehicles page has left, so the form's menu (not the page's, which takes every item) answers. */
    private fun backOnTheForm(pages: androidx.fragment.app.FragmentManager) =
        standIn.waitFor { pages.fragments.none { it is ReminderVehicleListFragment } }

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
        backOnTheForm(pages)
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
