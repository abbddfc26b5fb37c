package welratec.jalsavo.main

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardFragmentTest
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** The announcement inbox, opened from the dashboard's announcement icon. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementsActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTheAnnouncementsNewestFirst() {
        val dashboard = Robolectric.buildActivity(DashboardFragmentTest.Host::class.java).setup().get()
        dashboard.findViewById<View>(R.id.ivAnnouncement)!!.performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        val activity = Robolectric.buildActivity(AnnouncementsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvAnnouncements)
        standIn.waitFor { list.adapter!!.itemCount > 0 }
        assertEquals(2, list.adapter!!.itemCount)
        // A RecyclerView built off-screen has no layout, so it is measured and laid out by hand.
        // Without this, findViewHolderForAdapterPosition returns null for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Use the new fuel cards from Monday.", first.findViewById<TextView>(R.id.tvDescription).text.toString())
    }
}
