package welratec.jalsavo.main

import android.content.Intent
import android.widget.TextView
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
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** The announcement inbox, opened as the dashboard's announcement icon opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnnouncementsActivityTest {

    private val standIn = DashboardStandIn()

    init {
        // The view models reach the session through VTSApplication.instance. The application's
        // Firebase start-up does not run under Robolectric, so an unattached one stands in: the
        // session (AppPreferences) is already made for the test's application.
        VTSApplication.instance = VTSApplication()
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheAnnouncementsNewestFirst() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AnnouncementsActivity::class.java)
        val activity = Robolectric.buildActivity(AnnouncementsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvAnnouncements)
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Use the new fuel cards from Monday.", first.findViewById<TextView>(R.id.tvDescription).text.toString())
    }
}
