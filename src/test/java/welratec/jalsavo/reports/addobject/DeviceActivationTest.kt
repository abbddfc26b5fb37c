package welratec.jalsavo.reports.addobject

import android.content.Intent
import app.report.ReportsCHost.Companion.assertNoNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Device activation, opened with the extras the object editor gives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceActivationTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * The binding exists only after setup(), so the APN is written after the activity is built and
     * before the click.
     */
    private fun activation(apn: String): DeviceActivationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceActivationActivity::class.java)
            .putExtra("simNumber", "31600000501").putExtra("adminId", "1").putExtra("resellerId", "1")
            .putExtra("companyId", "11").putExtra("gpsDeviceModelTypeId ", "GT-06")
        val activity = Robolectric.buildActivity(DeviceActivationActivity::class.java, intent).setup().get()
        activity.binding.rdEtApn.valueText = apn
        activity.binding.btnActivate.performClick()
        return activity
    }

    @Test
    fun sendsTheActivationSmsAndCloses() {
        val activity = activation("internet")
        // The success path is not done when the click returns, so the test waits for the screen to
        // finish before it reads the toast.
        standIn.waitFor { activity.isFinishing }
        // The text repeats the simNumber extra, "31600000501", and the typed APN, "internet".
        assertEquals("Activation SMS sent to 31600000501 with APN internet", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusesAnEmptyApn() {
        // An empty APN is refused at once, so this test needs no wait.
        val activity = activation("")
        assertNoNull(activity.window.decorView)
        assertEquals("Enter valid APN", ShadowToast.getTextOfLatestToast())
        // A refused APN leaves the screen open for another try.
        assertFalse(activity.isFinishing)
    }
}
