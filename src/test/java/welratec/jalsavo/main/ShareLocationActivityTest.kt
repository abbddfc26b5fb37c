/*
 * Runs ShareLocationActivity for vehicle 501 through one send: an e-mail is typed into the form
 * and the send menu item clicked. The link is then read both from tvShareLink and from the chooser
 * intent the screen started. AppStore.openShareLocation is a static value, so it is set to false
 * before launch.
 */
package welratec.jalsavo.main

import android.content.Intent
import android.widget.TextView
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import com.welratec.report.detail.componentes.ReportDetailEditText

/**
 * Sharing a vehicle's location, opened for one vehicle: the link that the stand-in makes for it
 * is shown and handed to the share sheet, with the e-mail's status.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLocationActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun sendsTheVehiclesLocationAndSharesTheLink() {
        AppStore.openShareLocation = false
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareLocationActivity::class.java).putExtra("vehicleId", 501)
        val activity = Robolectric.buildActivity(ShareLocationActivity::class.java, intent).setup().get()
        activity.findViewById<ReportDetailEditText>(R.id.etEmail)!!.valueEditText!!.setText("ops@example.com")

        shadowOf(activity).clickMenuItem(R.id.menu_send)
        val link = activity.findViewById<TextView>(R.id.tvShareLink)!!
        standIn.waitFor { link.text.contains("share/") }

        assertTrue(link.text.endsWith("Track your vehicle : ${standIn.baseUrl}share/1"))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload with a class argument is the typed form from API 33. The
        // inner send intent's text must equal the shown text exactly.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(link.text.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
