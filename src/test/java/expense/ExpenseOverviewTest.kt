package expense

import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settingsa.SettingsHost
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.AddExpenseItem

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

    @Test
    fun aSavedExpenseShowsInTheList() {
        val first = SettingsHost.show(ExpenseOverviewFragment())
        standIn.waitFor { first.adapter.getItems().isNotEmpty() }
        val model = ViewModelProvider(first)[ExpenseDetailViewModel::class.java]
        model.insertUpdateExpense(first.requireActivity(), 0, AddExpenseItem().apply {
            userId = 101; objectId = "501"; typeId = 3; amount = 75.0; description = "Wipers"
            fromDate = first.startCalendar.timeInMillis; toDate = fromDate
        })
        standIn.waitFor { model.status.value == 0 }
        val second = SettingsHost.show(ExpenseOverviewFragment())
        standIn.waitFor { second.adapter.getItems().size > 1 }
        assertEquals(listOf("CAR-301 Fuel 61.1", "TRK-101 Service 75.0"),
            second.adapter.getItems().map { "${it.vehicleName} ${it.type} ${it.amount}" }.sorted())
    }
}
