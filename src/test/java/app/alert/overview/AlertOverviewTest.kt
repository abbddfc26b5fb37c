package app.alert.overview

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.reminder.ReminderHost
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.assertNoNull
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import viewmodel.MainViewModel
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.AddAlertOverViewItem
import welratec.jalsavo.reports.addalert.AddAlertActivity

/** The alert rules (settings drawer 2258) and their editor, opened from a row or the menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class AlertOverviewTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheAlertsAndARowEditsItsAlert() {
        val screen = ReminderHost.show(AlertOverviewFragment())
        val host = screen.requireActivity()
        val table = { ReportsCHost.tableIn<AddAlertOverViewItem>(screen.view) }
        val alert = ReportsCHost.rows(standIn, table).single()
        assertEquals(listOf("Highway overspeed", "Overspeed"), listOf(alert.alertName, alert.alertType))

        // The row opens the editor on its alert, which loads the alert's type and name.
        standIn.waitFor { shadowOf(host).optionsMenu?.findItem(R.id.menu_search) != null }
        table()!!.getItemClickListener()!!.invoke(0, alert)
        val started = shadowOf(host).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AddAlertActivity::class.java, started.intent).setup().get()
        standIn.waitFor { editor.binding.alertTypeView.valueText == "Overspeed" }
        assertEquals("Highway overspeed", editor.binding.alertNameEditText.valueText)
        editor.binding.alertNameEditText.setValueText("City overspeed")
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        standIn.waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // The saved alert shows when the list reloads on the editor's result.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null)
        standIn.waitFor { table()?.getItems()?.singleOrNull()?.alertName == "City overspeed" }
        assertEquals("City overspeed", table()!!.getItems().single().alertName)
    }

    @Test
    fun anAlertAddedFromTheMenuIsListedAndOneWithoutANameIsRefused() {
        val screen = ReminderHost.show(AlertOverviewFragment())
        val host = screen.requireActivity()
        // What the shell loads at its start: the companies with their vehicles.
        ViewModelProvider(host)[MainViewModel::class.java].fetchFilterData()
        standIn.waitFor { VTSApplication.instance.filterItems.isNotEmpty() }
        val table = { ReportsCHost.tableIn<AddAlertOverViewItem>(screen.view) }
        ReportsCHost.rows(standIn, table)
        standIn.waitFor { shadowOf(host).optionsMenu?.findItem(R.id.menu_add) != null }
        shadowOf(host).clickMenuItem(R.id.menu_add)
        val started = shadowOf(host).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddAlertActivity::class.java, started.intent).setup().get()
        // The first company and alert type are picked; the objects are ticked in their dialog.
        standIn.waitFor { add.binding.alertTypeView.valueText == "Overspeed" }
        assertNoNull(add.window.decorView)
        add.binding.objectView.onValueTextViewClick!!()
        val objects = ShadowDialog.getLatestDialog()
        val rows = objects.findViewById<RecyclerView>(R.id.recyclerView)!!
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        val vehicles = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
        vehicles.first { it.findViewById<TextView>(R.id.tvName).text == "VAN-201" }.performClick()
        objects.findViewById<Toolbar>(R.id.toolbarLayout)!!.menu.performIdentifierAction(R.id.menu_apply, 0)

        shadowOf(add).clickMenuItem(R.id.menu_save)
        assertEquals(add.getString(R.string.please_enter_alert_name), ShadowToast.getTextOfLatestToast())
        add.binding.alertNameEditText.setValueText("Van overspeed")
        shadowOf(add).clickMenuItem(R.id.menu_save)
        standIn.waitFor { add.isFinishing }
        shadowOf(host).receiveResult(started.intent, shadowOf(add).resultCode, null)
        standIn.waitFor { table()?.itemCount == 2 }
        assertEquals(listOf("Highway overspeed", "Van overspeed"), table()!!.getItems().map { it.alertName })
    }
}
