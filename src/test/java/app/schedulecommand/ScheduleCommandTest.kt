package app.schedulecommand

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.AddConditionItem
import welratec.jalsavo.reports.schedulecommand.ScheduleCommandDetailActivity

/** Scheduled device commands (settings screen 2745): the list, a command added, its conditions. */
@RunWith(RobolectricTestRunner::class)
class ScheduleCommandTest {

    /** A bare activity holding the list in R.id.container, as ReportActivity holds it. */
    class Host : BaseActivity<ViewBinding>({ inflater ->
        val container = FrameLayout(inflater.context).apply { id = R.id.container }
        ViewBinding { container }
    }) {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun rows(): List<String> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ScheduleCommandFragment()
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        val adapter = fragment.javaClass.getDeclaredField("adapter").apply { isAccessible = true }
            .get(fragment) as app.ui2.ScheduleCommandTableAdapter
        standIn.waitFor { adapter.getItems().isNotEmpty() }
        return adapter.getItems().map { "${it.company} ${it.type} ${it.deviceType} ${it.command} ${it.scheduleFor}" }
    }

    private fun form(intent: Intent): ScheduleCommandDetailActivity {
        val activity = Robolectric.buildActivity(ScheduleCommandDetailActivity::class.java, intent).setup().get()
        // Commands, vehicles and the schedule choices load side by side.
        val command = activity.findViewById<ReportDetailTextView>(R.id.rdTvCommand)!!
        val vehicles = activity.findViewById<ReportDetailTextView>(R.id.rdTvObject)!!
        standIn.waitFor { !command.valueText.isNullOrEmpty() && !vehicles.valueText.isNullOrEmpty() && activity.conditionForItems.isNotEmpty() }
        return activity
    }

    @Test
    fun aCommandAddedWithTheFormShowsInTheList() {
        assertEquals(listOf("Harbor Freight Lines GPRS GT-06 Immobilize engine Daily"), rows())
        val add = form(Intent(RuntimeEnvironment.getApplication(), ScheduleCommandDetailActivity::class.java))
        // A command run once is due in the future: the date picked is tomorrow.
        (add.javaClass.getDeclaredField("executionCalendar").apply { isAccessible = true }.get(add) as java.util.Calendar)
            .add(java.util.Calendar.DAY_OF_MONTH, 1)
        shadowOf(add).clickMenuItem(R.id.menu_save)
        standIn.waitFor { add.isFinishing }
        assertEquals(listOf("Harbor Freight Lines GPRS GT-06 Immobilize engine Daily", "Harbor Freight Lines SMS GT-06 Custom Once"), rows())
    }

    @Test
    fun conditionsAreCheckedAgainstThoseAdded() {
        val edit = form(Intent(RuntimeEnvironment.getApplication(), ScheduleCommandDetailActivity::class.java)
            .putExtra("scheduleCommandId", 1).putExtra("isEditMode", true))
        // The saved condition (ignition on) is listed with its name; it can't be added twice.
        assertTrue(edit.hasConflictingCondition("4189"))
        // Inside and outside a geofence exclude each other, but an item may switch between them.
        val inside = AddConditionItem().apply { conditionId = "4167" }
        assertFalse(edit.isDuplicateCondition("4168", inside))
        assertFalse(edit.hasConflictingCondition("4167"))
    }
}
