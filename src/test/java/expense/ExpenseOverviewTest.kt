package expense

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settingsa.SettingsHost
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Expenses (settings screen 3023): today's expenses of the user's vehicles, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpenseOverviewTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTodaysExpenses() {
        val fragment = SettingsHost.show(ExpenseOverviewFragment())
        standIn.waitFor { fragment.adapter.getItems().isNotEmpty() }
        assertEquals(listOf("CAR-301 Fuel 61.1"), fragment.adapter.getItems().map { "${it.vehicleName} ${it.type} ${it.amount}" })
    }
}
