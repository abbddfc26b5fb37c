/*
 * Follows a cell of the idle widget's table from the table screen into its remark form and back to
 * the server. idleTable() asks the server for the last three days of idle data, and texts()
 * flattens a view tree into its text views so cells and fields are found by their content. The
 * remark saved through the form must then appear in a freshly fetched table, in the row with the
 * same first cell.
 */
package welratec.jalsavo.fragment.dashboard

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.map.AppHelper
import app.report.ReportsCHost.Companion.assertNoNull
import app.widget.ArrowTextView
import com.google.gson.JsonObject
import com.welratec.manager.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.main.TableFormActivity
import welratec.jalsavo.models.Table
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A dashboard widget's table (the idle table) and the form that a cell of it opens. */
@RunWith(RobolectricTestRunner::class)
class DashboardTableTest {

    private val standIn = DashboardStandIn()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = standIn.close()

    /** The idle widget's table of the last three days, as the dashboard loads it. */
    private fun idleTable(): Table {
        // Now minus 259,200,000 ms, written day first with a 24-hour clock.
        val from = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(Date(System.currentTimeMillis() - 3 * 86_400_000L))
        val params = JsonObject().apply { addProperty("user_id", 101); addProperty("from_date", from) }
        // The first widget's table; both reads in the test use their own three-day window.
        return runBlocking { standIn.api.getIdleWidgetData(params) }.getData()!!.widgetData[0].table!!
    }

    /**
     * Depth first, a group's children in index order, so first() below picks the earliest text
     * view in that order.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun anIdleTimeOpensItsRemarkFormWhoseRemarkShowsInTheNextTable() {
        val table = idleTable()
        val row = table.tableData[0]
        // As the dashboard opens a widget figure's table.
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A plain activity opens the table as the dashboard does; its started intent then builds
        // the table screen.
        AppHelper.openDashboard(dashboard, table, "1")
        val screen = Robolectric.buildActivity(DashboardTableActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // Waits for the first row's second cell to show, then clicks the view holding it, which
        // opens the form.
        standIn.waitFor { screen.window.decorView.texts().any { it.text == row[1].value } }
        (screen.window.decorView.texts().first { it.text == row[1].value }.parent as View).performClick()
        // The date format that the log-in keeps (the stand-in's users have dd-MM-yyyy).
        AppPreferences(app).userDateFormat = "dd-MM-yyyy"
        // The date format is set before the form is built.
        val form = Robolectric.buildActivity(TableFormActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertNoNull(form.window.decorView)
        // The date field is required: a save without it is refused; it is picked with the date picker, then the remark typed.
        shadowOf(form).clickMenuItem(R.id.menu_save)
        // The first save, with no date picked, is refused with this toast.
        assertEquals("Please select Date", ShadowToast.getTextOfLatestToast())
        form.window.decorView.texts().filterIsInstance<ArrowTextView>().first().performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the picker's callback fills the date before the remark is typed.
        shadowOf(Looper.getMainLooper()).idle()
        form.window.decorView.texts().filterIsInstance<EditText>().first().setText("Engine left on at the depot")
        shadowOf(form).clickMenuItem(R.id.menu_save)
        // Saving is asynchronous; the form starts the shell once the server has answered.
        standIn.waitFor { shadowOf(form).peekNextStartedActivity() != null }
        assertEquals("Remark saved", ShadowToast.getTextOfLatestToast())
        val shell = shadowOf(form).nextStartedActivity
        assertEquals(BottomNavigationActivity::class.java.name, shell.component!!.className)
        assertTrue(shell.getBooleanExtra("isFromDashboardTableForm", false))
        // Re-reads the table and finds the same row by its first cell; column 2 must hold the
        // remark.
        assertEquals("Engine left on at the depot", idleTable().tableData.first { it[0].value == row[0].value }[2].value)
    }
}
