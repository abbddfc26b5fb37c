/*
 * Opens KYCVerificationActivity through open, which builds the intent the object list sends. The
 * first test edits a rejected KYC, submits it and reopens it to see that the server kept the
 * change. The second submits a new KYC untouched and expects the first validation message, with
 * the screen left open.
 */
package welratec.jalsavo.main

import android.content.Intent
import app.report.ReportsCHost.Companion.assertNoNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** An object's KYC, opened with the extras the object list gives it. */
@RunWith(RobolectricTestRunner::class)
class KYCVerificationTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    private fun open(vehicleId: Int, kycStatus: Int): KYCVerificationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), KYCVerificationActivity::class.java)
            .putExtra("vehicle_id", vehicleId).putExtra("userId", 101).putExtra("kycStatus", kycStatus)
        // Any kycStatus other than 0 opens in edit mode. The tests use 3 for the rejected KYC and
        // 0 for the new one.
        if (kycStatus != 0) intent.putExtra("isEditMode", true)
        return Robolectric.buildActivity(KYCVerificationActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheRejectedKycAndSavesItsCorrection() {
        val rejected = open(501, 3)
        standIn.waitFor { rejected.binding.tvVehicleProofNumber.valueText == "RC-501" }
        assertEquals("Registration certificate is unreadable", rejected.binding.tvRemark.valueText)
        assertEquals("Registration certificate", rejected.binding.tvVehicleProofType.valueText)

        rejected.binding.tvVehicleProofNumber.valueText = "RC-50100"
        rejected.binding.btnSubmit.performClick()
        standIn.waitFor { rejected.isFinishing }
        assertEquals("KYC data updated", ShadowToast.getTextOfLatestToast())
        val again = open(501, 3)
        standIn.waitFor { again.binding.tvVehicleProofNumber.valueText == "RC-50100" }
        assertEquals("RC-50100", again.binding.tvVehicleProofNumber.valueText)
    }

    @Test
    fun aNewKycNeedsItsProofTypes() {
        val activity = open(502, 0)
        assertNoNull(activity.window.decorView)
        activity.binding.btnSubmit.performClick()
        assertEquals("Please select the address proof type", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
