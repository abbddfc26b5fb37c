package app.reminderstatus

import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentMasterReportMainBinding
import app.expiry.ObjectExpirySummaryFragment
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import welratec.jalsavo.roomdatabase.AppDatabase
import viewmodel.MainViewModel
import api.DataState
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Reports D screens already in the build: the older reminder status (2055) and object expiry (0000). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReminderStatusFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsEachVehiclesReminderWithItsStatus() {
        val screen = ReportsDHost.show(ReminderStatusFragment())
        val table = screen.requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        standIn.waitFor { screen.requireActivity().findViewById<android.view.View>(R.id.menu_search) != null }
        // The filter dialog opens first; its apply with every vehicle loads the list.
        screen.onFiltersApplied("11", "", "", "", "")
        standIn.waitFor { ReportsDHost.rows(table).isNotEmpty() }
        // TRK-102's oil change was due three days ago.
        val oilChange = ReportsDHost.rows(table).first { it[0] == "TRK-102" }
        assertEquals(listOf("Oil Change", "-3"), listOf(oilChange[1], oilChange[8]))
    }

    @Test
    fun objectExpiryShowsTheRowsTheShellStored() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val screen = ReportsDHost.show(ObjectExpirySummaryFragment())
        // What the main shell does after login: fetch the expiry rows and keep them in Room.
        val shell = ViewModelProvider(screen.requireActivity())[MainViewModel::class.java]
        shell.fetchExpiredObjects()
        standIn.waitFor { shell.getExpiredObjectsLiveData().value is DataState.Success }
        shell.insertExpiredObject((shell.getExpiredObjectsLiveData().value as DataState.Success).value)
        val table = screen.requireView().findViewById<FixTableLayout>(R.id.fixTableLayout)
        standIn.waitFor { ReportsDHost.rows(table).size == 5 }
        val vanRow = ReportsDHost.rows(table).first { it[0] == "VAN-202" }
        assertEquals("Expired", vanRow[2])
    }
}
