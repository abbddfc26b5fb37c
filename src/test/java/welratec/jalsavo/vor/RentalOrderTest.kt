package welratec.jalsavo.vor

import android.os.Environment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost.Companion.assertNoNull
import app.vor.vehicle.VorAvailableVehicleFragment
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
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import vor.CustomizedReportViewModel
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.tap
import welratec.jalsavo.vor.activity.InvoiceActivity
import welratec.jalsavo.vor.activity.PlaceOrderActivity
import welratec.jalsavo.vor.activity.VorVehicleActivity
import java.io.File
import java.util.Calendar

/** Renting vehicles out and invoicing a rent against the stand-in's rents. */
@RunWith(RobolectricTestRunner::class)
class RentalOrderTest {
    private val freshSession = DashboardStandIn.freshSession()
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /** The alert showing last (the progress HUD is a dialog too). */
    private fun alert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    @Test
    fun orderOfAvailableVehiclesIsSavedAndTheyGoOnRent() {
        val controller = Robolectric.buildActivity(VorVehicleActivity::class.java).setup()
        val vehicles = controller.get()
        val available = vehicles.supportFragmentManager.fragments.filterIsInstance<VorAvailableVehicleFragment>().single()
        // A lambda rather than a value, because the fragment's adapter may be replaced when the
        // list reloads.
        val table = { available.availableVehicleAdapter!! }
        standIn.waitFor { table().itemCount > 0 }
        // The car of rent 7003 is still out.
        assertEquals(listOf("TRK-101", "TRK-102", "VAN-201", "VAN-202"), table().getItems().map { it.vehicleno })
        // Two vehicles checked by touch on their check boxes.
        val boxes = available.requireView().findViewById<RecyclerView>(R.id.rvCheckbox)
        for (row in 0..1) {
            // Rows are bound after layout, so each check box's holder is waited for before it is
            // tapped.
            standIn.waitFor { boxes.findViewHolderForAdapterPosition(row) != null }
            tap(boxes.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.checkbox))
        }
        available.binding.btnPlaceOrder.performClick()

        // The order screen is built from the intent the place-order button started.
        val order = Robolectric.buildActivity(PlaceOrderActivity::class.java, shadowOf(vehicles).nextStartedActivity).setup().get()
        // The order screen loads the chosen vehicles before its fields are filled in.
        standIn.waitFor { !order.binding.vehicleText.valueTextView?.text.isNullOrEmpty() }
        assertNoNull(order.window.decorView)
        order.binding.nameEdit.valueText = "Ada Vos"
        order.binding.emailEdit.valueText = "ada@vos.example"
        order.binding.contactNumberEdit.valueText = "0612345678"
        order.binding.rentDurationEdit.valueText = "2"
        // Two trucks for two hours at 40 an hour, with 18 % tax.
        standIn.waitFor { order.binding.chargesText.valueText != "0" }
        // 2 vehicles × 2 hours × 40 = 160; 18 % tax is 28.8; 160 + 28.8 = 188.8.
        assertEquals("188.8", order.binding.chargesText.valueText)
        order.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Vehicles outside their geofence ask first.
        alert()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        standIn.waitFor { order.isFinishing }
        assertEquals("Generated invoice number is 7004", ShadowToast.getTextOfLatestToast())

        // Pausing and resuming makes the available list load again.
        controller.pause().resume()
        // Four vehicles minus the two put on rent leaves 2.
        standIn.waitFor { table().itemCount == 2 }
        assertEquals(listOf("VAN-201", "VAN-202"), table().getItems().map { it.vehicleno })
        vehicles.binding.viewPager.currentItem = 1
        val onRent = vehicles.supportFragmentManager.fragments.filterIsInstance<CustomizedReportViewModel>().single()
        // The one rent already out plus the two new ones gives 3 on rent.
        standIn.waitFor { onRent.getOnRentVehicleAdapter()!!.itemCount == 3 }
        // The on-rent tab's title shows that count in brackets.
        assertEquals("${vehicles.getString(R.string.on_rent)} [3]", vehicles.binding.tabLayout.getTabAt(1)!!.text)
    }

    @Test
    fun availableVehiclesAreListedAgainAfterARotation() {
        // recreate() rebuilds the activity as a rotation does, so the fragment below is the new
        // one.
        val controller = Robolectric.buildActivity(VorVehicleActivity::class.java).setup().recreate()
        val available = controller.get().supportFragmentManager.fragments.filterIsInstance<VorAvailableVehicleFragment>().single()
        // The new fragment's adapter may not exist yet, so a missing adapter counts as 0 rows.
        standIn.waitFor { (available.availableVehicleAdapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("TRK-101", "TRK-102", "VAN-201", "VAN-202"), available.availableVehicleAdapter!!.getItems().map { it.vehicleno })
    }

    @Test
    fun anOrderWithItsInitialPaymentClearedIsSaved() {
        // Opens the order screen directly with one vehicle's extras instead of going through the
        // vehicle list.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity::class.java)
            .putExtra("vehicle_id", "503").putExtra("vehicle_number", "VAN-201").putExtra("companyId", 11)
        val order = Robolectric.buildActivity(PlaceOrderActivity::class.java, intent).setup().get()
        order.binding.nameEdit.valueText = "Ada Vos"
        order.binding.emailEdit.valueText = "ada@vos.example"
        order.binding.contactNumberEdit.valueText = "0612345678"
        order.binding.rentDurationEdit.valueText = "1"
        standIn.waitFor { order.binding.chargesText.valueText != "0" }
        // The user empties the initial payment field, which no check asks for, and saves.
        order.binding.initialPaymentEdit.valueText = ""
        order.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        alert()?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
        // The save still goes through and gets the next invoice number, 7004.
        standIn.waitFor { order.isFinishing }
        assertEquals("Generated invoice number is 7004", ShadowToast.getTextOfLatestToast())
    }

    /** The invoice of rent 7003 (the car, out since 00:05 today), as its row on the on-rent tab opens it, once its charges are in. */
    private fun openInvoice(): InvoiceActivity {
        // Logs a session in before the vehicle screen opens.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
            .saveLoginSession(101, "admin", "admin123", "", "24", 3, false, "", "", "", "", 0, false)
        val vehicles = Robolectric.buildActivity(VorVehicleActivity::class.java).setup().get()
        // Tab 1 is the on-rent tab, holding only rent 7003 before any order is placed.
        vehicles.binding.viewPager.currentItem = 1
        val onRent = vehicles.supportFragmentManager.fragments.filterIsInstance<CustomizedReportViewModel>().single().getOnRentVehicleAdapter()!!
        standIn.waitFor { onRent.itemCount == 1 }
        // Invokes the row's click handler directly for the first and only row.
        onRent.getItemClickListener()!!.invoke(0, onRent.getItems()[0])
        val opened = shadowOf(vehicles).nextStartedActivity
        // The invoice screen is opened with the vehicle id, its number and the rent's invoice
        // number, 7003.
        assertEquals(listOf("505", "CAR-301", 7003), listOf(opened.getStringExtra("vehicle_id"), opened.getStringExtra("vehicle_number"), opened.getIntExtra("invoice", 0)))
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, opened).setup().get()
        // The charges load after the screen opens; a non-zero total means they are in.
        standIn.waitFor { invoice.binding.totalAmount.valueText != "0" }
        return invoice
    }

    @Test
    fun invoiceIsChargedSavedExportedAndMailed() {
        val invoice = openInvoice()
        assertEquals("Mia Jansen", invoice.binding.name.valueText)
        assertNoNull(invoice.window.decorView)
        // The car is booked for three days at 80 a day; 18 % tax; 80 paid up front.
        assertEquals(listOf("240.0", "43.2", "283.2", "203.2"), listOf(invoice.binding.charges, invoice.binding.rentTax,
            invoice.binding.totalAmount, invoice.binding.payableAmount).map { it.valueText })

        invoice.onOptionsItemSelected(RoboMenuItem(R.id.menu_save))
        // Saving asks for confirmation first.
        alert()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the save a further alert offers the email button; its appearance marks the save as
        // done.
        standIn.waitFor { alert()?.findViewById<android.view.View>(R.id.btnSendEmail) != null }
        // The exported PDF is named after the invoice number, 7003, in external storage.
        assertTrue(File(Environment.getExternalStorageDirectory(), "Invoice7003.pdf").exists())
        // Saved with a return time, the rent is over: no vehicle is out.
        val fleet = standIn.api.getLiveTrackingOnVehicleOnRent(101, "Open", "2323", "Overview", "", "0").blockingFirst().data!!
        // Saving with a return time closes rent 7003, the only one out, so the count is 0.
        assertEquals(0, fleet.status!!.rent)

        alert()!!.findViewById<android.view.View>(R.id.btnSendEmail)!!.performClick()
        // The mail is sent after the click, so the test waits for the success toast.
        standIn.waitFor { ShadowToast.getTextOfLatestToast() == invoice.getString(R.string.email_sent_successfully) }
        assertEquals(invoice.getString(R.string.email_sent_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun invoicePeriodEditRechargesAndAReturnBeforeTheRentIsRefused() {
        val invoice = openInvoice()
        // Today at 00:05, the start of rent 7003.
        val rent = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 5); set(Calendar.SECOND, 0) }
        // Returned five days later: five days beyond the three booked.
        invoice.onRangeSelected((rent.clone() as Calendar).apply { add(Calendar.DATE, 5) }, rent)
        // 5 days × 80 = 400; 400 + 18 % = 472.
        standIn.waitFor { invoice.binding.totalAmount.valueText == "472.0" }
        assertEquals("400.0", invoice.binding.charges.valueText)
        // A return five minutes before the start is refused with a toast.
        invoice.onRangeSelected((rent.clone() as Calendar).apply { add(Calendar.MINUTE, -5) }, rent)
        assertEquals(invoice.getString(R.string.to_date_must_be_grater_then_from_date), ShadowToast.getTextOfLatestToast())
        // The refused range leaves the last total, 472.0, unchanged.
        assertEquals("472.0", invoice.binding.totalAmount.valueText)
    }
}
