/*
 * Checks report screens through the ReportsCHost helpers. In most tests, `report` receives a
 * fragment, a filter call made on that fragment and a condition on its rows, then waits until the
 * rows meet it. `cells` flattens the rows to text for the assertions, and openFirstRow,
 * firstRowOpens, rowOpens, rowStarts and rowHandsOn follow the first row into the detail and map
 * screens. The two notice tests instead start BottomNavigationActivity with an extra, take the
 * ReportActivity intent from the started-activity queue and build that activity. Each test gets
 * its own `standIn`, closed by `stop`, and its `waitFor` polls until asynchronous loads arrive.
 */
package app.reminderstatus

import android.content.Intent
import org.junit.Assert.assertTrue
import reports.alert.AlertSummaryFragment
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.main.BottomNavigationActivity
import welratec.jalsavo.reports.ReportActivity
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.openFirstRow
import app.report.ReportsCHost.Companion.rowOpens
import app.report.ReportsCHost.Companion.rowStarts
import app.report.ReportsCHost.Companion.rowHandsOn
import welratec.jalsavo.models.ObjectDetailItem
import welratec.jalsavo.reports.job.JobDetailCheckPointActivity
import welratec.jalsavo.reports.job.JobDetailMapActivity
import welratec.jalsavo.reports.lockunlock.LockUnlockMapActivity
import welratec.jalsavo.reports.objectsummary.ObjectCheckPointActivity
import welratec.jalsavo.reports.objectsummary.ObjectDetailMapActivity
import welratec.jalsavo.reports.todaysjobsummary.RaldeViaDetailMapActivity
import welratec.jalsavo.reports.violation.ViolationMapActivity
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.jobsummary.JobSummaryFragment
import app.norrelio.NorreLioFragment
import app.objectsummary.ui.ObjectSummaryFragment
import app.reminder.ReminderStatusFragment
import app.report.ReportsCHost.Companion.allOf
import app.report.ReportsCHost.Companion.firstRowOpens
import app.report.ReportsCHost.Companion.report
import app.report.ReportsCHost.Companion.tableIn
import com.welratec.manager.R
import evvelin.summary.EvvelinStatusSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import raldevia.RaldeViaSummaryFragment
import reports.lockunlock.LockUnlockSummaryFragment
import table.TableRowProvider
import viewmodel.ReminderViewModel
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.elockstatus.EvvelinStatusMapActivity
import welratec.jalsavo.reports.job.JobDetailSummaryActivity
import welratec.jalsavo.reports.lockunlock.LockUnlockDetailActivity
import welratec.jalsavo.models.ReminderStatusReportItem
import welratec.jalsavo.models.RaldeViaSummaryItem
import welratec.jalsavo.reports.objectsummary.ObjectDetailActivity
import welratec.jalsavo.reports.reminder.ReminderStatusAcknowledgeActivity
import welratec.jalsavo.reports.todaysjobsummary.RaldeViaDetailActivity
import welratec.jalsavo.reports.violation.ViolationDetailActivity

/** Reports D without a test of their own: the narrowed rows, then the screen a row opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class ReportsDTest {
    /**
     * Kotlin runs property initialisers in declaration order, so this is created before standIn,
     * once per test, because JUnit makes a new instance for each test method.
     */
    private val freshSession = DashboardStandIn.freshSession()
    /**
     * The DashboardStandIn that every helper and every waitFor in a test goes through; each test
     * method gets a new one.
     */
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Turns rows into lists of cell values, in the order getTableRowData gives them, so assertions
     * compare plain string lists; an empty input gives an empty list.
     */
    private fun cells(rows: List<TableRowProvider>) = rows.map { row -> row.getTableRowData().map { it.value } }

    @Test
    fun eLockViolations() {
        val fragment = NorreLioFragment()
        // The filter call runs with the fragment as receiver. The last argument is the condition
        // that report is given on the rows, and here any non-empty list meets it.
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.isNotEmpty() })
        // Whole lists are compared, so an extra row or column fails the test as surely as a wrong
        // count.
        assertEquals(listOf(listOf("TRK-101", "1", "0", "1", "0", "0", "0", "0")), rows)
        // openFirstRow taps the first row and returns the ViolationDetailActivity it opens. That
        // detail then goes to rowHandsOn, typed with ViolationMapActivity, the map it leads to.
        rowHandsOn<ViolationMapActivity>(standIn, openFirstRow<ViolationDetailActivity>(fragment))
    }

    @Test
    fun eLockStatus() {
        val fragment = EvvelinStatusSummaryFragment()
        val rows = cells(report(standIn, fragment, { onSelectionConfirmed("0", "0", 0) }) { it.isNotEmpty() })
        // Each lock's last state (0 locked, 1 open) and battery.
        assertEquals(listOf("TRK-101/0/86", "TRK-102/1/18"), rows.map { "${it[0]}/${it[1]}/${it[2]}" })
        // The first adapter item is kept as the object itself, to be compared below with the extra
        // that the map intent carries.
        val lock = tableIn<TableRowProvider>(fragment.view)!!.getItems()[0]
        // Returns the Intent that the first row starts, without building the activity, so its
        // component and extras can be read directly.
        val map = firstRowOpens(fragment)
        // Comparing pairs checks the target class name and the serializable extra together. Pair
        // equality uses each item's equals, so the extra must equal the first table item.
        assertEquals(EvvelinStatusMapActivity::class.java.name to lock, map.component!!.className to map.getSerializableExtra("evvelinStatusItem"))
    }

    @Test
    fun lockUnlock() {
        val fragment = LockUnlockSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.isNotEmpty() })
        // Exact cell text is compared, so number formatting is part of what this checks.
        assertEquals(listOf(listOf("TRK-101", "40.01", "0.65")), rows)
        rowHandsOn<LockUnlockMapActivity>(standIn, openFirstRow<LockUnlockDetailActivity>(fragment))
    }

    @Test
    fun reminderStatusAndItsAcknowledgement() {
        val fragment = ReminderStatusFragment()
        val rows = cells(report(standIn, fragment, { onFiltersApplied("0", "0", "501", "0", "0") }) { it.isNotEmpty() })
        // rows.single() fails unless exactly one row loaded. take(4) + it[6] leaves out the cells
        // at indexes 4 and 5, so those columns are not checked.
        assertEquals(listOf("TRK-101", "Insurance Renewal", "Insurance Renewal every 90 days", "20", "Due"), rows.single().let { it.take(4) + it[6] })

        // Acknowledged today, the reminder starts its next 90 days, and the list shows it so.
        fragment.onAckClicked(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()[0])
        // Robolectric records the activity started by the ack click instead of launching it, so
        // the test takes the intent from the queue and builds the activity itself.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val ack = Robolectric.buildActivity(ReminderStatusAcknowledgeActivity::class.java, intent).setup().get()
        // The save item is clicked only after the activity's ReminderViewModel has set
        // acknowledgeItem, which arrives asynchronously.
        standIn.waitFor { ViewModelProvider(ack)[ReminderViewModel::class.java].acknowledgeItem.value != null }
        shadowOf(ack).clickMenuItem(R.id.menu_save)
        // Waits for the acknowledge screen to finish after saving, before any result is passed
        // back.
        standIn.waitFor { ack.isFinishing }
        // Robolectric does not pass results between separately built activities. RESULT_OK is
        // therefore delivered by hand to the fragment's activity, against the same intent, and the
        // list is expected to reload.
        shadowOf(fragment.requireActivity()).receiveResult(intent, Activity.RESULT_OK, null)
        // Polls until the status cell (index 6) of the single row reads Upcoming. singleOrNull
        // keeps the check false while the list is empty or holds more than one row.
        standIn.waitFor { cells(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()).singleOrNull()?.get(6) == "Upcoming" }
        // After acknowledgement, the cell at index 3 goes from 20 to 90, matching the "every 90
        // days" in the reminder's text. The status goes from Due to Upcoming.
        assertEquals(listOf("90", "Upcoming"), cells(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()).single().let { listOf(it[3], it[6]) })
    }

    @Test
    fun todaysJobs() {
        val fragment = RaldeViaSummaryFragment()
        val rows = cells(report(standIn, fragment, { onApply("0", "0", "0", "0") }) { it.isNotEmpty() })
        // Each of today's jobs with its vehicle and checkpoints.
        assertEquals(listOf("Harbour Morning Round/TRK-101/4", "Cold Store Round/TRK-102/3", "Market Round/VAN-201/2"), rows.map { "${it[0]}/${it[1]}/${it[7]}" })
        // The detail activity listing the first job's checkpoints; rowHandsOn then follows its row
        // to the map.
        val checkpoints = openFirstRow<RaldeViaDetailActivity>(fragment)
        rowHandsOn<RaldeViaDetailMapActivity>(standIn, checkpoints)
        // A layout with both checkpoint columns shows each under its own title.
        val headers = com.google.gson.Gson().fromJson("""[{"name": "total_checkpoints"}, {"name": "visited_checkpoints"}]""", Array<welratec.jalsavo.models.Header>::class.java).toList()
        // Two headers give three titles: a leading Job title, then one label for each header, in
        // header order.
        assertEquals(listOf("Job", "Planned checkpoints", "Total visited points"), RaldeViaSummaryItem.getTitleItems(fragment.requireContext(), headers).map { it.title })
    }

    @Test
    fun jobSummary() {
        val fragment = JobSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApplied("0", "0", "0", "0", "0", "0") }) { it.isNotEmpty() })
        // Each job with its town, zone and ward (its runs so far depend on the hour).
        assertEquals(listOf("Harbour Morning Round/Rotterdam/Harbour/Havenweg", "Cold Store Round/Rotterdam/Harbour/Vrieskade", "Market Round/Delft/Centre/Markt"),
            rows.map { it.take(4).joinToString("/") })
        // The first job's runs. rowOpens then taps a row on that screen and returns the
        // JobDetailCheckPointActivity it opens.
        val runs = openFirstRow<JobDetailSummaryActivity>(fragment)
        val checkpoints = rowOpens<JobDetailCheckPointActivity>(standIn, runs)
        // The first run's checkpoints in their planned order, each with how it was visited.
        assertEquals(listOf("On Time Visited/Depot", "Early Visited/Kade 14", "On Time Visited/Distribution Centre", "Missed/Canal Street"),
            cells(ReportsCHost.rows(standIn) { tableIn<TableRowProvider>(checkpoints.window.decorView) }).map { "${it[0]}/${it[1]}" })
        // The checkpoint screen's row leads on to the job's map.
        rowHandsOn<JobDetailMapActivity>(standIn, checkpoints)
    }

    @Test
    fun objectJobSummary() {
        val fragment = ObjectSummaryFragment()
        // In place of a non-empty check, allOf("TRK-101") is the condition that report waits on
        // here.
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }, allOf("TRK-101")))
        // take(5) keeps later cells, whose values are not fixed here, out of the check.
        assertEquals(listOf("Rotterdam", "TRK-101", "Harbour", "Havenweg", "1"), rows.single().take(5))
        val detail = openFirstRow<ObjectDetailActivity>(fragment)
        // A run plays back its vehicle's day.
        assertEquals(501, rowStarts(standIn, detail).getIntExtra("vehicleId", 0))
        // bindItem is called directly with the first detail row, not through a tap. The checkpoint
        // activity it starts is then taken from the detail's started-activity queue.
        detail.bindItem(tableIn<ObjectDetailItem>(detail.window.decorView)!!.getItems()[0])
        val checkpoints = Robolectric.buildActivity(ObjectCheckPointActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The checkpoint screen's row leads on to the object's map.
        rowHandsOn<ObjectDetailMapActivity>(standIn, checkpoints)
    }

    /** An alert's push notice opens the shell, which opens the alert summary loading at once (no filter dialog first). */
    @Test
    fun alertNoticeOpensTheAlertSummary() {
        // The only extra is isFromNotification; the shell chooses the report to open.
        val notice = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("isFromNotification", true)
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, notice).setup()
        // The shell may start other activities first, so the queue is drained until an intent
        // targets ReportActivity. generateSequence stops at the first null, so first throws
        // NoSuchElementException if none does.
        val report = generateSequence { shadowOf(shell.get()).nextStartedActivity }.first { it.component!!.className == ReportActivity::class.java.name }
        // 2326 is the id that the screen-id test in ReportsATest maps to AlertSummaryFragment.
        assertEquals("2326", report.getStringExtra("screenId"))
        val screen = Robolectric.buildActivity(ReportActivity::class.java, report).setup().get()
        // The cast throws ClassCastException if the container holds any other fragment.
        val summary = screen.supportFragmentManager.findFragmentById(R.id.container) as AlertSummaryFragment
        standIn.waitFor { summary.tableAdapter != null }
        // filterDialog?.isShowing == false holds only when a dialog exists and is hidden; a null
        // dialog fails the check.
        assertTrue(summary.requireArguments().getBoolean("isFromNotification") && summary.filterDialog?.isShowing == false)
        // Destroys the shell so its lifecycle ends with the test.
        shell.destroy()
    }

    /** The expiry notice opens the shell, which stores the expiry rows and opens their report; its status filter keeps the expired objects. */
    @Test
    fun objectExpiryFromItsNoticeByStatus() {
        // The only extra is isFromObjectExpiry; the shell stores the rows and opens the report
        // itself.
        val notice = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("isFromObjectExpiry", true)
        val shell = Robolectric.buildActivity(BottomNavigationActivity::class.java, notice).setup()
        val report = generateSequence { shadowOf(shell.get()).nextStartedActivity }.first { it.component!!.className == ReportActivity::class.java.name }
        val screen = Robolectric.buildActivity(ReportActivity::class.java, report).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container)!!
        // Waits for both the shell's AppStore.itemsById and a filled table. The count falls back
        // to 0 while the table view does not exist yet.
        standIn.waitFor { AppStore.itemsById.isNotEmpty() && (tableIn<TableRowProvider>(fragment.view)?.itemCount ?: 0) > 0 }
        // Five rows before any filter, against the one left once the status filter applies.
        assertEquals(5, tableIn<TableRowProvider>(fragment.view)!!.itemCount)
        assertTrue(ReportsCHost.onScreen(tableIn<TableRowProvider>(fragment.view)!!))
        // The filter menu opens a dialog, which ShadowDialog.getLatestDialog returns.
        shadowOf(screen).clickMenuItem(R.id.menu_filter)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.rbStatus)!!.isChecked = true
        val statuses = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Nothing lays the list out under the test, so it is measured and laid out to a fixed
        // size. Without this step findViewHolderForAdapterPosition returns null.
        statuses.measure(0, 0); statuses.layout(0, 0, 1000, 2000)
        // The list's second status: expired (0).
        statuses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Applies through the dialog toolbar's menu_apply item, found by id instead of by a tap.
        dialog.findViewById<Toolbar>(R.id.toolbarInclude)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
        // Of the five rows only VAN-202 is left, and its cell at index 2 reads Expired.
        assertEquals(listOf("VAN-202/Expired"), cells(tableIn<TableRowProvider>(fragment.view)!!.getItems()).map { "${it[0]}/${it[2]}" })
        shell.destroy()
    }
}
