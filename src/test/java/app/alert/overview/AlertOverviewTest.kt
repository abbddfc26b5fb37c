package app.alert.overview

import android.app.Activity
import app.reminder.ReminderHost
import app.report.ReportsCHost
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.AddAlertOverViewItem
import welratec.jalsavo.reports.addalert.AddAlertActivity

/** Job 79: the alert rules (settings drawer 2258) and their editor, opened from a row. */
@RunWith(RobolectricTestRunner::class)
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
}
