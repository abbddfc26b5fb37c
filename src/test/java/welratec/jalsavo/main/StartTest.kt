package welratec.jalsavo.main

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import androidx.work.WorkManager
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.extra.apilog.ApiLogWorker
import welratec.jalsavo.main.payment.PaymentActivity
import welratec.jalsavo.reports.ReportActivity

/**
 * The start against the stand-in, as a user goes: launcher, server connect, log-in, sign-up and
 * registration, the shell's tabs and drawers, profile and change password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class StartTest {
    private val host = StartHost()
    private val server = host.serve()
    private val session = AppPreferences.getInstance(host.app)

    @After
    fun stop() = host.stop(server)

    @Test
    fun theLauncherLooksTheServerUpAndOpensTheLogIn() {
        host.launch()
        assertTrue(host.next() is LoginActivity)
        assertEquals("jalsavo", session.activationKey)
    }

    @Test
    fun serverConnectKeepsAKnownNameAndRefusesAnUnknownOne() {
        connect(host.open(Intent(host.app, ServerConnectActivity::class.java)), "demo")
        assertTrue(host.next() is LoginActivity)
        assertEquals("demo", session.activationKey)

        connect(host.open(Intent(host.app, ServerConnectActivity::class.java)), "nowhere")
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.invalid_server_name) })
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun anEmptyFieldOrARefusedPasswordKeepsTheLogIn() {
        logIn("admin", "")
        assertEquals(host.app.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())
        logIn("admin", "wrong")
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid user name or password" })
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun theLogInOpensTheShellWithTheLicenceWarningAndItsTabs() {
        val shell = shell()
        assertEquals("Licence expires soon: TRK-102 in 12 days", shell.intent.getStringExtra("warningMessage"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The stand-in's expired VAN-202: the expiry notice, its actions reaching the log-in's support.
        val notices = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        assertTrue(host.waitFor { notices.getNotification(100) != null })
        val actions = notices.getNotification(100).actions
        assertEquals(listOf(R.string.call, R.string.whatsapp, com.stripe.android.R.string.email).map { host.app.getString(it) }, actions.map { it.title.toString() })
        assertEquals("+31 10 555 0100" to "support@fleet.example", shadowOf(actions[0].actionIntent).savedIntent.let { it.getStringExtra("supportCallData") to it.getStringExtra("supportEmailData") })
        // The API log batch is queued for the background.
        assertTrue(WorkManager.getInstance(host.app).getWorkInfosByTag(ApiLogWorker::class.java.name).get().isNotEmpty())
        val bar = shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        assertEquals(R.id.dashboardFragment, destination(shell))
        for (tab in listOf(R.id.liveTracking, R.id.objectStatus, R.id.reportDrawerFragment, R.id.settingDrawerFragment)) {
            bar.selectedItemId = tab
            host.waitFor(1) { false }
            assertEquals(tab, destination(shell))
        }
    }

    @Test
    fun aUserWhosePaymentIsDueIsSentToThePayment() {
        logIn("dispatch", "dispatch123")
        assertTrue(host.next() is BottomNavigationActivity)
        val payment = host.next()!!
        assertTrue(payment is PaymentActivity)
        // Going back offers to log out instead, which keeps the server and returns to the log-in.
        @Suppress("DEPRECATION") payment.onBackPressed()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.next() is LoginActivity)
        assertTrue(!session.isLoggedIn)
    }

    @Test
    fun signUpChecksTheImeiWithTheServer() {
        val signUp = host.open(Intent(host.app, SignUpActivity::class.java))
        submitImei(signUp, "359870000000501")
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == "This IMEI is already registered" })
        submitImei(signUp, "359870000000901")
        val registration = host.next()!!
        assertTrue(registration is RegistrationActivity)
        assertEquals(359870000000901L, registration.intent.getLongExtra("imeiNo", 0))
    }

    @Test
    fun registrationMakesACompanyWhoseUserCanLogIn() {
        submitImei(host.open(Intent(host.app, SignUpActivity::class.java)), "359870000000901")
        val form = host.next()!!
        val fields = mapOf(R.id.objectName to "TRK-901", R.id.name to "Harbour Logistics", R.id.userNameEmail to "owner@harbour.example",
            R.id.password to "harbour1", R.id.retypePassword to "harbour2", R.id.plateNumber to "HB-901")
        fields.forEach { (id, text) -> form.findViewById<ReportDetailEditText>(id)!!.valueText = text }
        form.findViewById<View>(R.id.btnRegisterUser)!!.performClick()
        assertEquals(host.app.getString(R.string.password_retype_password_validation_message), ShadowToast.getTextOfLatestToast())

        form.findViewById<ReportDetailEditText>(R.id.retypePassword)!!.valueText = "harbour1"
        form.findViewById<View>(R.id.btnRegisterUser)!!.performClick()
        assertTrue(host.next() is LoginActivity)
        logIn("owner@harbour.example", "harbour1")
        assertTrue(host.next() is BottomNavigationActivity)
    }

    @Test
    fun theReportDrawerListsTheUsersReportsAndOpensOneInReportActivity() {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.reportDrawerFragment
        val rows = rows(shell, R.id.recyclerView)
        val reports = VTSApplication.getInstance().reportsDrawerData.keys.filter { session.screenRights.contains(it) }
        assertEquals(reports.size, rows.adapter!!.itemCount)
        val report = openRow(rows)
        assertTrue(reports.contains(report.intent.getStringExtra("screenId")))
        assertTrue(report.supportFragmentManager.findFragmentByTag(report.intent.getStringExtra("screenTag")) != null)
    }

    @Test
    fun theSettingsDrawerOpensAnAdminScreenAndTheProfile() {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.settingDrawerFragment
        host.waitFor(1) { false }
        assertEquals("admin", shell.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
        val screen = openRow(rows(shell, R.id.rvSettingDrawer), "1206")
        host.waitFor(1) { false }
        assertTrue(screen.supportFragmentManager.findFragmentByTag(screen.intent.getStringExtra("screenTag")) != null)

        shell.findViewById<View>(R.id.viewProfile)!!.performClick()
        host.waitFor(1) { false }
        assertEquals(R.id.profileFragment, destination(shell))
    }

    @Test
    fun theProfileLogsOutToTheLogIn() {
        val shell = profile()
        assertEquals("admin", shell.findViewById<TextView>(R.id.tvDisplayName)!!.text.toString())
        shell.findViewById<View>(R.id.view_logout)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.next() is LoginActivity)
        assertTrue(!session.isLoggedIn)
        assertEquals("jalsavo", session.activationKey)
    }

    @Test
    fun changePasswordChecksTheRetypedOneAndTheNewOneLogsIn() {
        val shell = profile()
        shell.findViewById<View>(R.id.view_change_password)!!.performClick()
        host.waitFor(1) { false }
        val fields = listOf(R.id.edOldPass to "admin123", R.id.edNewPass to "admin456", R.id.edRetypePass to "admin457")
        fields.forEach { (id, text) -> shell.findViewById<EditText>(id)!!.setText(text) }
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        assertEquals(host.app.getString(R.string.retype_password_doesn_match), ShadowToast.getTextOfLatestToast())

        shell.findViewById<EditText>(R.id.edRetypePass)!!.setText("admin456")
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        assertTrue(host.next() is LoginActivity)
        logIn("admin", "admin456")
        assertTrue(host.next() is BottomNavigationActivity)
    }

    private fun connect(screen: Activity, name: String) {
        screen.findViewById<EditText>(R.id.edServerConnect)!!.setText(name)
        screen.findViewById<View>(R.id.btnConnect)!!.performClick()
    }

    private fun submitImei(screen: Activity, imei: String) {
        screen.findViewById<EditText>(R.id.etIMEINumber)!!.setText(imei)
        screen.findViewById<View>(R.id.btnSubmit)!!.performClick()
    }

    /** The log-in screen as the launcher leaves it (the server looked up), with a user's try. */
    private fun logIn(user: String, password: String) {
        if (!session.hasActivationKey()) session.saveServerConfig("jalsavo", "jalsavo", "127.0.0.1", "480011223344", session.baseUrl)
        session.updateFcmToken("robolectric")
        val login = host.open(Intent(host.app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.ed_user_name)!!.setText(user)
        login.findViewById<EditText>(R.id.ed_password)!!.setText(password)
        login.findViewById<View>(R.id.btn_login_connect)!!.performClick()
    }

    private fun shell(): AppCompatActivity {
        logIn("admin", "admin123")
        return host.next() as AppCompatActivity
    }

    private fun profile(): AppCompatActivity {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.settingDrawerFragment
        host.waitFor(1) { false }
        shell.findViewById<View>(R.id.viewProfile)!!.performClick()
        host.waitFor(1) { false }
        return shell
    }

    private fun destination(shell: AppCompatActivity) =
        (shell.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController.currentDestination!!.id

    /** A list of the shell's current tab. */
    private fun rows(shell: AppCompatActivity, id: Int): RecyclerView {
        host.waitFor(1) { false }
        val navHost = shell.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)
    }

    /** Taps a drawer's row (the first, or the one of a screen id) and opens the screen it starts. */
    private fun openRow(rows: RecyclerView, screenId: String? = null): AppCompatActivity {
        for (i in 0 until rows.adapter!!.itemCount) {
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            (row.findViewById<View>(R.id.root_view) ?: row).performClick()
            val intent = shadowOf(host.app).nextStartedActivity
            assertEquals(ReportActivity::class.java.name, intent.component!!.className)
            if (screenId == null || intent.getStringExtra("screenId") == screenId) return host.open(intent) as AppCompatActivity
        }
        throw AssertionError("No row opens $screenId")
    }
}
