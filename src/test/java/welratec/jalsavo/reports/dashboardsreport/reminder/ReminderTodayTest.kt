package welratec.jalsavo.reports.dashboardsreport.reminder

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import table.BaseTableAdapter
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ReminderTodayItem

/**
 * Today's reminders: the stand-in's reminders of the user's vehicles, the list the extras ask
 * for (service or renewal, overdue or due soon).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderTodayTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * reminderType is true for service reminders, so renewal = true sends false; reminderCategory
     * is 0 for overdue and 1 for due soon.
     */
    private fun reminders(renewal: Boolean, overdue: Boolean): List<String> {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReminderTodayActivity::class.java)
            .putExtra("toolbarTitle", "Reminders")
            .putExtra("reminderType", !renewal)
            .putExtra("reminderCategory", if (overdue) 0 else 1)
        val activity = Robolectric.buildActivity(ReminderTodayActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)
        standIn.waitFor { rows.adapter!!.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as BaseTableAdapter<ReminderTodayItem.ReminderData>
        // Joining the three fields gives one string per row that a single assertEquals can check.
        return adapter.getItems().map { "${it.vehicleName} ${it.reminderName} ${it.nextDaysReminder}" }
    }

    @Test
    fun listsTheOverdueServiceAndTheRenewalsDueSoon() {
        // The overdue service row carries a negative day count, -3.
        assertEquals(listOf("TRK-102 Oil Change -3"), reminders(renewal = false, overdue = true))
        // The renewal due soon carries a positive count, 20 days.
        assertEquals(listOf("TRK-101 Insurance Renewal 20"), reminders(renewal = true, overdue = false))
    }
}
