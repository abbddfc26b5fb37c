package app.announcement.overview

import android.app.Activity
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import app.binding.FragmentMasterReportMainBinding
import app.parking.ParkingMapFragmentTest
import app.ui2.AnnouncementOverviewTable
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import table.BaseTableAdapter
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.AnnouncementOverViewItem
import welratec.jalsavo.reports.addannouncement.AddAnnouncementActivity

/**
 * The announcements admin (screen 2910) as the report activity holds it: the stand-in's
 * announcements listed newest first; "add" opens the add screen, which sends a new one to the
 * drivers, and the list reloads with it and the drivers of the user's vehicles as its receivers.
 */
@RunWith(RobolectricTestRunner::class)
class AnnouncementOverviewFragmentTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private val host by lazy { Robolectric.buildActivity(ParkingMapFragmentTest.Host::class.java).setup().get() }
    private val screen by lazy {
        host.supportFragmentManager.fragmentFactory
            .instantiate(host.classLoader, "app.announcement.overview.AnnouncementOverviewFragment")
            .also { host.supportFragmentManager.beginTransaction().replace(R.id.container, it).commitNow() }
    }
    private val table by lazy { ((screen as BaseBindingFragment<*>).binding as FragmentMasterReportMainBinding).fixTableLayout }

    @Test
    fun listsTheAnnouncementsAndSendsANewOneToTheDrivers() {
        fun rows() = ((table.binding.recyclerView.adapter as BaseTableAdapter<*>).getItems())
            .map { it as AnnouncementOverViewItem }
        standIn.waitFor { rows().isNotEmpty() }
        assertEquals(listOf("Use the new fuel cards from Monday.", "The port depot is closed on Sunday for resurfacing."), rows().map { it.message })

        (screen as Fragment).onOptionsItemSelected(RoboMenuItem(R.id.menu_add))
        val opened = shadowOf(host).nextStartedActivityForResult
        val add = Robolectric.buildActivity(AddAnnouncementActivity::class.java, opened.intent).setup().get()
        val receivers = add.findViewById<Spinner>(R.id.spReceiver)!!
        val model = androidx.lifecycle.ViewModelProvider(add)[viewmodel.AnnouncementViewModel::class.java]
        standIn.waitFor { receivers.adapter != null && model.addList.value != null }
        add.findViewById<AppCompatEditText>(R.id.etMessage)!!.setText("Tyre check at the depot today.")
        receivers.setSelection(0)
        add.findViewById<android.view.View>(R.id.btnSend)!!.performClick()
        standIn.waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, null)
        standIn.waitFor { rows().size == 3 }
        val sent = rows()[0]
        assertEquals("Tyre check at the depot today.", sent.message)
        assertEquals("Driver", sent.receiverUserLevel)
        assertEquals(listOf("Anna Vos", "Bram de Wit", "Chris Bakker", "Dana Smit"), sent.receiverNames)
    }

    @Test
    fun anEditedScheduledAnnouncementIsChangedNotAddedAgain() {
        val adapter = { table.binding.recyclerView.adapter as AnnouncementOverviewTable }
        fun messages() = adapter().getItems().map { it.message }
        standIn.waitFor { messages().isNotEmpty() }

        // The scheduled row's edit icon opens it in the add screen, where its text is changed.
        adapter().editCallback!!.invoke(adapter().getItems()[0])
        val opened = shadowOf(host).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(AddAnnouncementActivity::class.java, opened.intent).setup().get()
        val model = androidx.lifecycle.ViewModelProvider(edit)[viewmodel.AnnouncementViewModel::class.java]
        standIn.waitFor { edit.findViewById<Spinner>(R.id.spReceiver)!!.adapter != null && model.addList.value != null }
        edit.findViewById<AppCompatEditText>(R.id.etMessage)!!.setText("Use the new fuel cards from Tuesday.")
        edit.findViewById<android.view.View>(R.id.btnSend)!!.performClick()
        standIn.waitFor { edit.isFinishing }

        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, null)
        standIn.waitFor { "Use the new fuel cards from Tuesday." in messages() }
        assertEquals(listOf("Use the new fuel cards from Tuesday.", "The port depot is closed on Sunday for resurfacing."), messages())
    }
}
