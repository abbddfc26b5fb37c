/*
 * Drives ExpiredVehicleNotificationReceiver directly with the extras that the expiry
 * notification's actions carry, and checks which activity each one starts. Each call sets the same
 * contact details and lets two flags pick the route: call, WhatsApp, or mail when both are false.
 */
package welratec.jalsavo.receiver

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.AppPreferences

/** The object-expiry notification's actions, broadcast with the extras ExpiryNotifier puts on them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpiredVehicleNotificationReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the isSupportCall and isWhatsapp flags change between calls; the phone number, mail
     * address and notification id stay the same.
     */
    private fun act(call: Boolean, whatsapp: Boolean): Intent {
        val action = Intent(app, ExpiredVehicleNotificationReceiver::class.java)
            .putExtra("supportCallData", "+31101234567").putExtra("supportEmailData", "support@fleet.example")
            .putExtra("objectExpiryLocalNotificationId", 100)
            .putExtra("isSupportCall", call).putExtra("isWhatsapp", whatsapp)
        // The receiver is called directly rather than through a broadcast, and the activity it
        // starts is then read from the application's shadow.
        ExpiredVehicleNotificationReceiver().onReceive(app, action)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachActionReachesSupportItsOwnWay() {
        assertEquals(Intent.ACTION_DIAL to "tel:+31101234567", act(call = true, whatsapp = false).let { it.action to it.dataString })
        // The WhatsApp link is built from the stored support WhatsApp number in preferences, not
        // from the supportCallData extra.
        val whatsapp = "https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance(app).supportWhatsAppNumber
        assertEquals(whatsapp, act(call = false, whatsapp = true).dataString)
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@fleet.example", act(call = false, whatsapp = false).let { it.action to it.dataString })
    }
}
