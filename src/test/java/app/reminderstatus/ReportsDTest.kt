package app.reminderstatus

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
import welratec.jalsavo.reports.objectsummary.ObjectDetailActivity
import welratec.jalsavo.reports.reminder.ReminderStatusAcknowledgeActivity
import welratec.jalsavo.reports.todaysjobsummary.RaldeViaDetailActivity
import welratec.jalsavo.reports.violation.ViolationDetailActivity

/** Reports D without a test of their own (jobs 66-69, 71-73): the narrowed rows, then the screen a row opens. */
@RunWith(RobolectricTestRunner::class)
class ReportsDTest {
    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun cells(rows: List<TableRowProvider>) = rows.map { row -> row.getTableRowData().map { it.value.toString() } }

    @Test
    fun eLockViolations() {
        val fragment = NorreLioFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.isNotEmpty() })
        assertEquals(listOf(listOf("TRK-101", "1", "0", "1", "0", "0", "0", "0")), rows)
        assertEquals(ViolationDetailActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun eLockStatus() {
        val fragment = EvvelinStatusSummaryFragment()
        val rows = cells(report(standIn, fragment, { onSelectionConfirmed("0", "0", 0) }) { it.isNotEmpty() })
        // Each lock's last state (0 locked, 1 open) and battery.
        assertEquals(listOf("TRK-101/0/86", "TRK-102/1/18"), rows.map { "${it[0]}/${it[1]}/${it[2]}" })
        assertEquals(EvvelinStatusMapActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun lockUnlock() {
        val fragment = LockUnlockSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }) { it.isNotEmpty() })
        assertEquals(listOf(listOf("TRK-101", "40.01", "0.65")), rows)
        assertEquals(LockUnlockDetailActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun reminderStatusAndItsAcknowledgement() {
        val fragment = ReminderStatusFragment()
        val rows = cells(report(standIn, fragment, { onFiltersApplied("0", "0", "501", "0", "0") }) { it.isNotEmpty() })
        assertEquals(listOf("TRK-101", "Insurance Renewal", "Insurance Renewal every 90 days", "20", "Due"), rows.single().let { it.take(4) + it[6] })

        // Acknowledged today, the reminder starts its next 90 days, and the list shows it so.
        fragment.onAckClicked(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()[0])
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val ack = Robolectric.buildActivity(ReminderStatusAcknowledgeActivity::class.java, intent).setup().get()
        standIn.waitFor { ViewModelProvider(ack)[ReminderViewModel::class.java].acknowledgeItem.value != null }
        shadowOf(ack).clickMenuItem(R.id.menu_save)
        standIn.waitFor { ack.isFinishing }
        shadowOf(fragment.requireActivity()).receiveResult(intent, Activity.RESULT_OK, null)
        standIn.waitFor { cells(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()).singleOrNull()?.get(6) == "Upcoming" }
        assertEquals(listOf("90", "Upcoming"), cells(tableIn<ReminderStatusReportItem>(fragment.view)!!.getItems()).single().let { listOf(it[3], it[6]) })
    }

    @Test
    fun todaysJobs() {
        val fragment = RaldeViaSummaryFragment()
        val rows = cells(report(standIn, fragment, { onApply("0", "0", "0", "0") }) { it.isNotEmpty() })
        // Each of today's jobs with its vehicle and checkpoints.
        assertEquals(listOf("Harbour Morning Round/TRK-101/4", "Cold Store Round/TRK-102/3", "Market Round/VAN-201/2"), rows.map { "${it[0]}/${it[1]}/${it[7]}" })
        assertEquals(RaldeViaDetailActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun jobSummary() {
        val fragment = JobSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApplied("0", "0", "0", "0", "0", "0") }) { it.isNotEmpty() })
        // Each job with its town, zone and ward (its runs so far depend on the hour).
        assertEquals(listOf("Harbour Morning Round/Rotterdam/Harbour/Havenweg", "Cold Store Round/Rotterdam/Harbour/Vrieskade", "Market Round/Delft/Centre/Markt"),
            rows.map { it.take(4).joinToString("/") })
        assertEquals(JobDetailSummaryActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }

    @Test
    fun objectJobSummary() {
        val fragment = ObjectSummaryFragment()
        val rows = cells(report(standIn, fragment, { onFilterApply("0", "0", "501") }, allOf("TRK-101")))
        assertEquals(listOf("Rotterdam", "TRK-101", "Harbour", "Havenweg", "1"), rows.single().take(5))
        assertEquals(ObjectDetailActivity::class.java.name, firstRowOpens(fragment).component!!.className)
    }
}
