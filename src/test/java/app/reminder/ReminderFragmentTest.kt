package app.reminder

import app.report.ReportsCHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ReminderOverviewItem

/** Job 87: the reminder rules (settings drawer 3021), each with its vehicles. */
@RunWith(RobolectricTestRunner::class)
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
}
