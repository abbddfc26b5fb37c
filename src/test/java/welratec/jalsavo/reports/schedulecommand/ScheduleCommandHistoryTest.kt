package welratec.jalsavo.reports.schedulecommand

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
import welratec.jalsavo.models.ScheduleCommandHistoryItem

/** A scheduled command's history, opened as the command list opens it: today's sends only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScheduleCommandHistoryTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTodaysSendsOfTheCommand() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleCommandHistoryActivity::class.java)
            .putExtra("scheduleCommandId", 1)
        val activity = Robolectric.buildActivity(ScheduleCommandHistoryActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows load after setup, so the test waits for the first one.
        standIn.waitFor { rows.adapter!!.itemCount > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = rows.adapter as BaseTableAdapter<ScheduleCommandHistoryItem>
        // One row, rendered as object name, mail status and reason joined by spaces.
        assertEquals(listOf("TRK-101 Failed Device offline"), adapter.getItems().map { "${it.objectName} ${it.mailStatus} ${it.reason}" })
    }
}
