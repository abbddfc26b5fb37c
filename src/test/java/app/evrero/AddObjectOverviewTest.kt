package app.evrero

import android.view.ViewGroup
import android.widget.TextView
import geofence.SettingsDrawerHost
import geofence.SettingsDrawerHost.Companion.rows
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.KYCVerificationActivity

/** Objects (settings screen 2253): the user's objects with their devices, narrowed by the filter. */
@RunWith(RobolectricTestRunner::class)
class AddObjectOverviewTest {

    private val standIn = DashboardStandIn()
    private val session = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).apply {
        // The user's rights on the screen, as the log-in keeps them.
        restrictScreenRights = """[{"screenId":2253,"isModify":true,"isView":true,"isAddDelete":true}]"""
        // The admin's objects need KYC (is_kyc_enable of the log-in).
        isKycEnable = true
    }

    @After
    fun stop() {
        session.restrictScreenRights = ""
        session.isKycEnable = false
        standIn.close()
    }

    @Test
    fun listsTheObjectsAndNarrowsThemToTheFilteredDeviceType() {
        val list = SettingsDrawerHost.show(AddObjectOverviewFragment())
        standIn.waitFor { rows(list).size == 5 }
        assertEquals(listOf("TRK-101", "TRK-102", "VAN-201", "VAN-202", "CAR-301"), rows(list).map { it[0] })
        // Name, IMEI and device type of the first.
        assertEquals(listOf("TRK-101", "359870000000501", "GT-06"), rows(list)[0].slice(listOf(0, 2, 4)))
        // Its KYC cell opens the object's KYC.
        val table = list.binding.fixTableLayout.binding.recyclerView
        table.measure(0, 0); table.layout(0, 0, 4000, 2000)
        (table.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(9).findViewById<TextView>(android.R.id.text1).performClick()
        assertEquals(KYCVerificationActivity::class.java.name, shadowOf(list.requireActivity()).nextStartedActivityForResult.intent.component!!.className)

        // The filter dialog hands over the companies, branches and device types chosen (2: FMB-920).
        list.onFilterApplied("11", "21,22", "2")
        standIn.waitFor { rows(list).size == 3 }
        assertEquals(listOf("VAN-201", "VAN-202", "CAR-301"), rows(list).map { it[0] })
    }
}
