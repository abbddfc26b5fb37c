package welratec.jalsavo.main.payment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityPaymentBinding
import app.payment.PaymentRequest
import app.payment2.PaymentViewModel
import app.report.ReportsCHost.Companion.assertNoNull
import app.ui.BaseActivity
import com.google.gson.Gson
import com.stripe.android.view.CardInputWidget
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailTextView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.roomdatabase.AppDatabase
import welratec.jalsavo.service.PaymentSyncService

/**
 * Payment against the stand-ins: the post-paid bill of the month, the prepaid form priced from the objects and duration chosen, an
 * unpaid card charge shown and queued as unpaid, and a queued payment sent by the sync service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentTest {

    /** Hosts the payment graph as PaymentActivity does, on the offline form, which no route of the app opens. */
    class Host : BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate) {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setupToolbar()
            ViewModelProvider(this)[PaymentViewModel::class.java].loadAdminData()
            val navController = (supportFragmentManager.findFragmentById(R.id.payment_navigation) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.navigation.payment_navigation)
            graph.setStartDestination(R.id.addPaymentOfflineFragment)
            navController.setGraph(graph)
        }
    }

    private val standIn = DashboardStandIn()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // The view models reach the session through the application object, which does not start here.
        VTSApplication.instance = VTSApplication()
    }

    @After
    fun stop() = standIn.close()

    @Test
    fun prepaidBillComesFromTheObjectsAndDurationChosen() {
        AppPreferences.getInstance(app).paymentType = 2
        // As the report drawer's "Recharge" (2436) opens it.
        val host = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val model = ViewModelProvider(host)[PaymentViewModel::class.java]
        val company = host.findViewById<ReportDetailTextView>(R.id.tvCompany)!!
        standIn.waitFor { company.valueText == "Harbor Freight Lines" && model.paymentInfo.value is api.UiState.Success }
        // Each list's result is cleared once delivered, the admins' as the resellers' and companies'.
        assertEquals(listOf(null, null, null), listOf(model.adminList.value, model.resellerList.value, model.companyList.value))
        // The gateway and duration pickers' choices, then the objects screen's saved selection.
        model.paymentMethodId.value = 9
        model.durationId.value = 6
        model.vehicleSelect.value = model.vehicleSelect.value!!.apply { vehicleId = "504,502"; totalNoVehicle = "2" }
        val bill = host.findViewById<ReportDetailTextView>(R.id.tvBillAmount)!!
        standIn.waitFor { bill.valueText == "141.6" }
        // 2 objects for 6 months at 10.0 a month, plus 18 % tax.
        assertEquals("141.6", bill.valueText)
        host.findViewById<View>(R.id.btnSubmit)!!.performClick()
        standIn.waitFor { host.findViewById<ReportDetailTextView>(R.id.dsTvAmount) != null }
        assertTrue(host.findViewById<ReportDetailTextView>(R.id.dsTvAmount)!!.valueText!!.startsWith("141.6 "))
        assertNoNull(host.window.decorView)
        // Pay by card: the billing stand-in answers unpaid, which is shown and queued as such.
        host.findViewById<CardInputWidget>(R.id.cardInputWidget)!!.apply {
            setCardNumber("4242424242424242"); setExpiryDate(12, 2030); setCvcCode("123")
        }
        host.findViewById<CheckBox>(R.id.chTermsConditions)!!.isChecked = true
        host.findViewById<View>(R.id.btnPay)!!.performClick()
        standIn.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Payment failed") == true }
        assertEquals("Payment failed. The billing stand-in charged no card.", ShadowToast.getTextOfLatestToast())
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == PaymentSyncService::class.java.name })
        val queued = runBlocking { AppDatabase.getDatabase(app).paymentDao.getPaymentRequests() }
        assertEquals("RequiresPaymentMethod", Gson().fromJson(queued.last().paymentRequestData, PaymentOverviewItem::class.java).status)
    }

    @Test
    fun objectsPickedByValidityOnTheObjectsScreenAreBilled() {
        AppPreferences.getInstance(app).paymentType = 2
        val host = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val model = ViewModelProvider(host)[PaymentViewModel::class.java]
        standIn.waitFor { host.findViewById<ReportDetailTextView>(R.id.tvCompany)!!.valueText == "Harbor Freight Lines" && model.paymentInfo.value is api.UiState.Success && model.paymentVehicle.value is api.UiState.Success }
        model.paymentMethodId.value = 9
        model.durationId.value = 6
        host.findViewById<ReportDetailTextView>(R.id.tvVehicle)!!.onValueTextViewClick!!.invoke()
        standIn.waitFor { host.findViewById<View>(R.id.expiredVehicleView) != null }
        // The expired VAN-202 and the soon expiring TRK-102, each from its group's picker.
        for ((group, id) in listOf(R.id.expiredVehicleView to "504", R.id.soonToExpireVehicleView to "502")) {
            host.findViewById<ReportDetailTextView>(group)!!.onValueTextViewClick!!.invoke()
            val picker = ShadowDialog.getLatestDialog() as app.ui.FilterDialog2
            picker.adapter!!.setSelectedIds(id)
            picker.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarLayout)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
        }
        shadowOf(host).clickMenuItem(R.id.menu_save)
        val bill = { host.findViewById<ReportDetailTextView>(R.id.tvBillAmount)?.valueText }
        standIn.waitFor { bill() == "141.6" }
        assertEquals("141.6", bill())
    }

    @Test
    fun postPaidBillIsTheMonthOfAllTheCompanysObjects() {
        AppPreferences.getInstance(app).paymentType = 1
        val host = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val bill = host.findViewById<ReportDetailTextView>(R.id.tvBillAmount)!!
        standIn.waitFor { !bill.valueText.isNullOrEmpty() }
        // Five objects for a month at 10.0, plus 18 % tax.
        assertEquals("59.0", bill.valueText)
    }

    @Test
    fun postPaidConfirmationShowsTheBillNotItsNetAmount() {
        AppPreferences.getInstance(app).paymentType = 1
        val host = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val model = ViewModelProvider(host)[PaymentViewModel::class.java]
        standIn.waitFor { model.paymentInfo.value is api.UiState.Success }
        // The card gateway, as its picker sets it; the payer's details come with the bill.
        model.paymentMethodId.value = 9
        host.findViewById<View>(R.id.btnNext)!!.performClick()
        standIn.waitFor { host.findViewById<ReportDetailTextView>(R.id.dsTvAmount) != null }
        // The 59.0 shown and charged, not the 50.0 before tax.
        assertTrue(host.findViewById<ReportDetailTextView>(R.id.dsTvAmount)!!.valueText!!.startsWith("59.0 "))
    }

    @Test
    fun offlineChequeIsBilledAndAsksForItsBankDetails() {
        AppPreferences.getInstance(app).paymentType = 2
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val model = ViewModelProvider(host)[PaymentViewModel::class.java]
        standIn.waitFor { model.paymentInfo.value is api.UiState.Success }
        // The method picker lists the offline methods; the cheque shows the bank and cheque fields.
        host.findViewById<ReportDetailTextView>(R.id.tvPaymentMethod)!!.onValueTextViewClick!!.invoke()
        val methods = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        standIn.waitFor { methods.findViewHolderForAdapterPosition(0) != null }
        methods.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(host.findViewById<View>(R.id.etBankName)!!.isShown)
        // Six months for two objects, as the objects screen hands them back.
        model.durationId.value = 6
        model.vehicleSelect.value = model.vehicleSelect.value!!.apply { vehicleId = "504,502"; totalNoVehicle = "2" }
        val bill = host.findViewById<ReportDetailTextView>(R.id.tvBillingAmount)!!
        standIn.waitFor { bill.valueText == "141.6" }
        assertEquals("141.6", bill.valueText)
        host.findViewById<View>(R.id.btnSubmit)!!.performClick()
        assertEquals("Add Bank name", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun queuedPaymentIsSentAndExtendsItsObject() {
        val dao = AppDatabase.getDatabase(app).paymentDao
        val paid = PaymentOverviewItem().apply {
            status = "success"; vehicleId = "504"; durationId = "1"; billAmount = 11.8; name = "Harbor Freight Lines"
            companyId = 11; currencyUnit = "EUR"
        }
        runBlocking { dao.insertPayment(PaymentRequest(101, Gson().toJson(paid), false)) }
        val expiry = AppDatabase.getDatabase(app).vehicleDao.getExpiryItems().also { it.observeForever {} }
        Robolectric.buildService(PaymentSyncService::class.java).create().startCommand(0, 1)
        standIn.waitFor { expiry.value.orEmpty().any { it.vehicleId == 504 && it.status != 0 } }
        assertTrue(runBlocking { dao.getUnSyncPayments() }.isEmpty())
        // VAN-202 had expired five days ago; the month paid makes it valid for 30 days (expiring soon).
        assertEquals(2, expiry.value!!.first { it.vehicleId == 504 }.status)
    }
}
