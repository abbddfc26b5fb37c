/*
 * Drives the app under Robolectric against the local HTTP server that StartHost.serve() starts,
 * checking what a user reaches from the launcher through log-in, sign-up and registration to the
 * navigation shell, its drawers, profile screens and report schedules. Each test gets a new
 * StartHost, server and logged-out session from the field initializers, and the @After method
 * stops the server and logs out again. Robolectric only records the activities the app starts, so
 * each screen change is followed by host.next(), which builds the next recorded intent as a real
 * activity. The app's network answers arrive on other threads, so steps that wait for them go
 * through host.waitFor, which keeps idling the main looper. Private helpers at the end log in,
 * reach the shell or profile, read the nav controller's destination and tap drawer rows.
 */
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
import app.report.ReportsCHost.Companion.assertNoNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welratec.manager.BuildConfig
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
 * registration, the shell's tabs, drawers and notification routes, the profile and its screens,
 * and a report's e-mail schedule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class StartTest {
    /**
     * JUnit makes a new instance for each test method, so these initializers run once per test, in
     * this order: serve() needs host.app, and session is read after serve() has logged out and
     * pointed baseUrl at the new server.
     */
    private val host = StartHost()
    private val server = host.serve()
    /**
     * The same preferences singleton the app writes to, so assertions on it see what the app
     * stored.
     */
    private val session = AppPreferences.getInstance(host.app)

    @After
    fun stop() = host.stop(server)

    @Test
    fun theLauncherLooksTheServerUpAndOpensTheLogIn() {
        // launch() only builds the launcher's activity; the log-in it starts is built by next(),
        // and the key it saved from the server's answer is checked after that.
        host.launch()
        assertTrue(host.next() is LoginActivity)
        assertEquals("jalsavo", session.activationKey)
    }

    @Test
    fun theLauncherLogsAKeptSessionInAgainUnlessTheAccountIsBlocked() {
        // Logs admin in and leaves that session in preferences, so the following launch takes the
        // kept-session path instead of showing the log-in.
        shell()
        host.launch()
        assertTrue(host.next() is BottomNavigationActivity)
        // The session that the suspended user's last log-in kept: the server has blocked the account since.
        session.saveLoginSession(103, "suspended", "suspended123", "", "24", 4, true, "", "", "", "", 0, false)
        // The second launch reads the overwritten session; the blocked message only appears once
        // the server has answered, so it is polled for.
        val splash = host.launch()
        assertTrue(host.waitFor { "This account is blocked. Please contact support." in host.visibleText(splash) })
        // The intent from the first launch was already taken by host.next(), so null here means
        // the second launch started nothing.
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun serverConnectKeepsAKnownNameAndRefusesAnUnknownOne() {
        // Opened directly, without the launcher; connect() types the name and presses the button.
        connect(host.open(Intent(host.app, ServerConnectActivity::class.java)), "demo")
        assertTrue(host.next() is LoginActivity)
        assertEquals("demo", session.activationKey)

        connect(host.open(Intent(host.app, ServerConnectActivity::class.java)), "nowhere")
        // The toast is compared with the app's own string resource, so the check follows the
        // resource rather than a fixed text.
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.invalid_server_name) })
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun anEmptyFieldOrARefusedPasswordKeepsTheLogIn() {
        // An empty password is refused before any request, so its toast is checked at once; the
        // wrong password needs the server's answer and is polled for.
        logIn("admin", "")
        assertEquals(host.app.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast())
        logIn("admin", "wrong")
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == "Invalid user name or password" })
        assertNull(shadowOf(host.app).nextStartedActivity)
    }

    @Test
    fun theLogInRemembersAUserResetsAForgottenPasswordAndCopiesTheDeviceId() {
        // remember = true ticks the check box, so the next log-in screen's user-name field should
        // offer "admin" as its first suggestion.
        logIn("admin", "admin123", remember = true)
        assertTrue(host.next() is BottomNavigationActivity)
        // The empty try only provides a fresh log-in screen; its outcome is not checked.
        val login = logIn("", "")
        val names = login.findViewById<android.widget.AutoCompleteTextView>(R.id.ed_user_name)!!.adapter
        assertEquals("admin", (names.getItem(0) as app.ui2.LoginCredentials).getUserName())

        // tap() sends real touches through the window, so this first checks the link is actually
        // on screen.
        assertTrue(host.app.getString(R.string.forgot_password) in host.visibleText(login))
        tap(login.findViewById(R.id.tvForgotPassword)!!)
        val dialog = ShadowDialog.getLatestDialog()
        // Both names go through the same dialog; each toast is only checked to end with the name
        // submitted, and after the second name the dialog is expected to be closed.
        for (name in listOf("nobody", "admin")) {
            dialog.findViewById<EditText>(R.id.etUserName)!!.setText(name)
            dialog.findViewById<View>(R.id.btnSubmit)!!.performClick()
            assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast().endsWith(name) })
        }
        assertTrue(!dialog.isShowing)
        // The device-id button opens an AlertDialog; pressing its positive button should put the
        // session's deviceId on the clipboard.
        login.findViewById<View>(R.id.btnImei)!!.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val clipboard = login.getSystemService(android.content.ClipboardManager::class.java)
        assertTrue(host.waitFor { clipboard.primaryClip?.getItemAt(0)?.text == session.deviceId })
    }

    @Test
    fun theLogInOpensTheShellWithTheLicenceWarningAndItsTabs() {
        val shell = shell()
        // The log-in passes the licence warning to the shell as an intent extra, and the shell
        // shows it in a dialog.
        assertEquals("Licence expires soon: TRK-102 in 12 days", shell.intent.getStringExtra("warningMessage"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The stand-in's expired VAN-202: the expiry notice, its actions reaching the log-in's support.
        val notices = shadowOf(host.app.getSystemService(NotificationManager::class.java))
        // Notification id 100 is posted asynchronously, so it is polled for before its actions are
        // read.
        assertTrue(host.waitFor { notices.getNotification(100) != null })
        val actions = notices.getNotification(100).actions
        // Expected titles are resolved from resources and compared in order: call, WhatsApp, then
        // e-mail.
        assertEquals(listOf(R.string.call, R.string.whatsapp, com.stripe.android.R.string.email).map { host.app.getString(it) }, actions.map { it.title.toString() })
        // The first action's PendingIntent keeps the intent it will send; that intent should carry
        // both support contacts as extras.
        assertEquals("+31 10 555 0100" to "support@fleet.example", shadowOf(actions[0].actionIntent).savedIntent.let { it.getStringExtra("supportCallData") to it.getStringExtra("supportEmailData") })
        // The API log batch is queued for the background.
        assertTrue(WorkManager.getInstance(host.app).getWorkInfosByTag(ApiLogWorker::class.java.name).get().isNotEmpty())
        val bar = shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        // With no startup screen chosen, admin's shell opens on the dashboard.
        assertEquals(R.id.dashboardFragment, destination(shell))
        for (tab in listOf(R.id.liveTracking, R.id.objectStatus, R.id.reportDrawerFragment, R.id.settingDrawerFragment)) {
            bar.selectedItemId = tab
            // The condition is never true, so this always idles the looper for the whole second,
            // letting the navigation settle before the destination is read; the false it returns
            // is ignored.
            host.waitFor(1) { false }
            assertEquals(tab, destination(shell))
        }
    }

    @Test
    fun aUserWhosePaymentIsDueIsSentToThePayment() {
        // This user's log-in opens the shell, and the shell then starts the payment screen, so two
        // next() calls are needed, in this order.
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
        // The server refuses the IMEI ending 501 and accepts the one ending 901, which
        // RegistrationActivity receives as a Long extra, for example 359870000000901L.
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
        // The password and retyped password differ on purpose ("harbour1" and "harbour2"), so the
        // first press is stopped locally with the mismatch toast and sends nothing.
        val fields = mapOf(R.id.objectName to "TRK-901", R.id.name to "Harbour Logistics", R.id.userNameEmail to "owner@harbour.example",
            R.id.password to "harbour1", R.id.retypePassword to "harbour2", R.id.plateNumber to "HB-901")
        fields.forEach { (id, text) -> form.findViewById<ReportDetailEditText>(id)!!.valueText = text }
        form.findViewById<View>(R.id.btnRegisterUser)!!.performClick()
        assertEquals(host.app.getString(R.string.password_retype_password_validation_message), ShadowToast.getTextOfLatestToast())

        // Once the retyped password matches, the form is sent and should return to the log-in.
        form.findViewById<ReportDetailEditText>(R.id.retypePassword)!!.valueText = "harbour1"
        form.findViewById<View>(R.id.btnRegisterUser)!!.performClick()
        // Logging in with the new account's e-mail and password shows the server kept the
        // registration.
        assertTrue(host.next() is LoginActivity)
        logIn("owner@harbour.example", "harbour1")
        assertTrue(host.next() is BottomNavigationActivity)
    }

    @Test
    fun registrationOfADeviceThatNeedsKycOpensTheKycOfItsNewObject() {
        // The IMEI ending 902 leads to KYC instead of the log-in after registration.
        submitImei(host.open(Intent(host.app, SignUpActivity::class.java)), "359870000000902")
        val form = host.next()!!
        val fields = mapOf(R.id.objectName to "TRK-902", R.id.name to "Quay Movers", R.id.userNameEmail to "owner@quay.example",
            R.id.password to "quay1234", R.id.retypePassword to "quay1234", R.id.plateNumber to "QM-902")
        fields.forEach { (id, text) -> form.findViewById<ReportDetailEditText>(id)!!.valueText = text }
        form.findViewById<View>(R.id.btnRegisterUser)!!.performClick()
        val kyc = host.next()!!
        assertTrue(kyc is KYCVerificationActivity)
        // The object and the user that the stand-in made for the company.
        assertEquals(506 to 105, kyc.intent.getIntExtra("vehicle_id", 0) to kyc.intent.getIntExtra("userId", 0))
    }

    @Test
    fun theReportDrawerListsTheUsersReportsAndOpensEachInReportActivity() {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.reportDrawerFragment
        // rows() first waits a second so the report tab's fragment has become the nav host's
        // primary fragment.
        val rows = rows(shell, R.id.recyclerView)
        // Only drawer entries that the session's screenRights contain are expected, both as the
        // adapter's count and as the screens the rows open; the lists are sorted so row order does
        // not matter.
        val reports = VTSApplication.getInstance().reportsDrawerData.keys.filter { session.screenRights.contains(it) }
        assertEquals(reports.size, rows.adapter!!.itemCount)
        assertEquals(reports.sorted(), openEveryRow(rows).sorted())
    }

    @Test
    fun theSettingsDrawerOpensEachAdminScreenAndTheProfile() {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.settingDrawerFragment
        host.waitFor(1) { false }
        assertEquals("admin", shell.findViewById<TextView>(R.id.tvUserName)!!.text.toString())
        // Entry "008800" is expected even when the session's screenRights lack it.
        val settings = VTSApplication.getInstance().settingsDrawerData.keys.filter { session.screenRights.contains(it) || it == "008800" }
        assertEquals(settings.sorted(), openEveryRow(rows(shell, R.id.rvSettingDrawer)).sorted())

        // Touching the user name in the settings drawer moves the nav controller to the profile.
        tap(shell.findViewById(R.id.tvUserName)!!)
        assertEquals(R.id.profileFragment, destination(shell))
    }

    @Test
    fun theProfileLogsOutToTheLogIn() {
        val shell = profile()
        assertEquals("admin", shell.findViewById<TextView>(R.id.tvDisplayName)!!.text.toString())
        // The logout row asks first; its positive button returns to the log-in, ends the session
        // and keeps the saved server key.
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
        // The checks come in this order: old password missing, retyped password different, then a
        // space in the new password; each step corrects only the field the previous toast named.
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        assertEquals(host.app.getString(R.string.please_enter_old_password), ShadowToast.getTextOfLatestToast())
        val fields = listOf(R.id.edOldPass to "admin123", R.id.edNewPass to "admin456", R.id.edRetypePass to "admin457")
        fields.forEach { (id, text) -> shell.findViewById<EditText>(id)!!.setText(text) }
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        assertEquals(host.app.getString(R.string.retype_password_doesn_match), ShadowToast.getTextOfLatestToast())

        listOf(R.id.edNewPass, R.id.edRetypePass).forEach { shell.findViewById<EditText>(it)!!.setText("admin 456") }
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        assertEquals(host.app.getString(R.string.space_not_allowed_in_password), ShadowToast.getTextOfLatestToast())
        listOf(R.id.edNewPass, R.id.edRetypePass).forEach { shell.findViewById<EditText>(it)!!.setText("admin456") }
        shadowOf(shell).clickMenuItem(R.id.menu_save)
        // A successful change returns to the log-in, and only the new password is then used to
        // reach the shell.
        assertTrue(host.next() is LoginActivity)
        logIn("admin", "admin456")
        assertTrue(host.next() is BottomNavigationActivity)
    }

    @Test
    fun theProfileRowsOpenTheirScreensAndShareTheApp() {
        val shell = profile()
        val rows = listOf(R.id.viewNotification to R.id.notificationSettingFragment, R.id.viewMap to R.id.mapSettingFragment,
            R.id.viewStartup to R.id.startUpScreenSelectionFragment, R.id.viewAppSelection to R.id.applicationSelectionFragment,
            R.id.view_change_password to R.id.changePasswordFragment, R.id.view_support to R.id.supportFragment,
            R.id.view_about_us to R.id.aboutUsBottomSheetDialog)
        // Each row must navigate to its screen; popping the back stack returns to the profile so
        // the next row's view is on screen again.
        for ((row, screen) in rows) {
            shell.findViewById<View>(row)!!.performClick()
            host.waitFor(1) { false }
            assertEquals(screen, destination(shell))
            navController(shell).popBackStack()
            host.waitFor(1) { false }
        }
        shell.findViewById<View>(R.id.viewShareApp)!!.performClick()
        // Sharing starts a chooser; the send intent it wraps travels as EXTRA_INTENT and carries
        // the store link as EXTRA_TEXT.
        val share = shadowOf(host.app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.welratec.manager", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theProfileChangesTheLanguageToOneOfTheServersList() {
        val shell = profile()
        shell.findViewById<View>(R.id.viewChangeLanguage)!!.performClick()
        assertTrue(host.waitFor { ShadowDialog.getLatestDialog() is app.ui.SpinnerDialog })
        val languages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The dialog's list is not laid out on its own here; measure(0, 0) uses UNSPECIFIED specs
        // and the 1000 by 1000 layout binds the rows, so view holders exist for each position.
        languages.measure(0, 0); languages.layout(0, 0, 1000, 1000)
        val names = (0 until languages.adapter!!.itemCount).map { languages.findViewHolderForAdapterPosition(it)!!.itemView }
        // The three names come from the server in this order, so index 2 is Deutsch, whose code
        // "de" is expected to be stored.
        assertEquals(listOf("English", "Nederlands", "Deutsch"), names.map { it.findViewById<TextView>(R.id.tvSpinnerText).text.toString() })
        names[2].performClick()
        assertTrue(host.waitFor { session.getAppLanguageOrDefault() == "de" })
    }

    @Test
    fun notificationSettingsAreKeptAndReadBack() {
        val shell = profile()
        shell.findViewById<View>(R.id.viewNotification)!!.performClick()
        host.waitFor(1) { false }
        // One press on the group switches notification, sound and vibration off together; the
        // second press, after reopening, switches all three on again.
        shell.findViewById<View>(R.id.vgNotification)!!.performClick()
        assertEquals(listOf(false, false, false), listOf(session.isNotification, session.isSound, session.isVibrate))
        navController(shell).popBackStack()
        host.waitFor(1) { false }
        shell.findViewById<View>(R.id.viewNotification)!!.performClick()
        host.waitFor(1) { false }
        val sound = shell.findViewById<android.widget.CompoundButton>(R.id.switchSound)!!
        // Reopened with notifications off, the sound switch must show unchecked and disabled, so
        // the screen reads back what was saved.
        assertTrue(!sound.isChecked && !sound.isEnabled)
        shell.findViewById<View>(R.id.vgNotification)!!.performClick()
        assertEquals(listOf(true, true, true), listOf(session.isNotification, session.isSound, session.isVibrate))
    }

    @Test
    fun theStartupScreenChosenIsTheFirstTabAtTheNextLogIn() {
        val shell = profile()
        shell.findViewById<View>(R.id.viewStartup)!!.performClick()
        host.waitFor(1) { false }
        shell.findViewById<View>(R.id.rbLiveTracking)!!.performClick()
        // The live-tracking choice is stored as startUpPosition "2032", then the session is
        // cleared while the server settings stay, so logIn() does not save them again.
        assertTrue(host.waitFor { session.startUpPosition == "2032" })
        session.resetKeepingServerConfig()
        logIn("admin", "admin123")
        val next = host.next() as AppCompatActivity
        assertEquals(R.id.liveTracking, destination(next))
    }

    @Test
    fun aReportsEmailScheduleIsEditedOrAddedAndListedAgain() {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.reportDrawerFragment
        // openRow taps rows until one starts screen "2326"; the intents of rows passed over are
        // taken but never opened.
        val report = openRow(rows(shell, R.id.recyclerView), "2326")
        host.waitFor(1) { false }
        shadowOf(report).clickMenuItem(R.id.menu_schedule)
        val list = host.next()!!
        val schedules = list.findViewById<RecyclerView>(R.id.rvScheduleReport)!!
        val names = { (schedules.adapter as app.ui2.ScheduleReportDetailAdapter).getItems().map { it.reportName } }
        // Items are read through a lambda so each poll sees the adapter after the schedule list
        // has loaded.
        assertTrue(host.waitFor { names() == listOf("Daily alerts") })
        schedules.measure(0, 0); schedules.layout(0, 0, 1000, 1000)
        // The list is laid out by hand, as with the language dialog, so row 0 has a view holder to
        // click.
        schedules.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val form = host.next()!!
        // The form loads the schedule's company, branches and objects before it can be saved.
        assertTrue(host.waitFor { form.findViewById<com.welratec.report.detail.componentes.ReportDetailTextView>(R.id.tvObject)!!.valueText == "All" })
        form.findViewById<ReportDetailEditText>(R.id.etReportName)!!.valueText = "Morning alerts"
        shadowOf(form).clickMenuItem(R.id.menu_save)
        // Saving finishes the form; Robolectric does not hand its result back, so receiveResult
        // delivers RESULT_OK to the list for the form's request intent, and the list reloads.
        assertTrue(host.waitFor { form.isFinishing })
        shadowOf(list).receiveResult(form.intent, Activity.RESULT_OK, null)
        assertTrue(host.waitFor { names() == listOf("Morning alerts") })

        // A new one: its name, an address, and every company, branch and object in turn.
        shadowOf(list).clickMenuItem(R.id.menu_add)
        // The add menu opens an empty form, started for a result like the edit form above.
        val add = host.next()!!
        assertNoNull(add.window.decorView)
        add.findViewById<ReportDetailEditText>(R.id.etReportName)!!.valueText = "Weekly alerts"
        // The e-mail dialog takes a typed address through its search field and adds it before
        // applying.
        pick(add, R.id.tvEmail, R.id.panelToolbar) {
            it.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchDataDialog)!!.setQuery("ops@quay.example", false)
            it.findViewById<View>(R.id.btnAdd)!!.performClick()
        }
        // Company, branch and object dialogs each take their first row, and are applied through a
        // different toolbar than the e-mail dialog.
        for (field in listOf(R.id.tvCompany, R.id.tvBranch, R.id.tvObject)) pick(add, field, R.id.toolbarLayout) {
            val all = it.findViewById<RecyclerView>(R.id.recyclerView)!!.apply { measure(0, 0); layout(0, 0, 1000, 1000) }
            all.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(add).clickMenuItem(R.id.menu_save)
        assertTrue(host.waitFor { add.isFinishing })
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null)
        // The new schedule is expected after the edited one, giving both names in this order.
        assertTrue(host.waitFor { names() == listOf("Morning alerts", "Weekly alerts") })
    }

    /** Opens the dialog of a schedule form's field, lets [choose] fill it, and applies it. */
    private fun pick(form: Activity, field: Int, toolbar: Int, choose: (android.app.Dialog) -> Unit) {
        // Lets the form finish loading or closing a previous dialog before the next field is
        // touched.
        host.waitFor(1) { false }
        form.findViewById<com.welratec.report.detail.componentes.ReportDetailTextView>(field)!!.valueTextView!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        choose(dialog)
        // Applies through the toolbar's menu item rather than a button, as the user's apply action
        // does.
        dialog.findViewById<androidx.appcompat.widget.Toolbar>(toolbar)!!.menu.performIdentifierAction(R.id.menu_apply, 0)
    }

    @Test
    fun eachNotificationOpensItsScreenFromTheShell() {
        // Logs in first, so the shell reopened with notification extras has a session.
        shell()
        // The extras that NotificationHelper, ExpiryNotifier and ParkingViolationActivity put on the shell's intent.
        val routes = listOf(Intent().putExtra("isFromNotification", true) to "2326",
            Intent().putExtra("isFromObjectExpiry", true) to "0000",
            Intent().putExtra("isFromObjectExpiryLocalNotification", true) to "0000",
            Intent().putExtra("isFromViolation", true).putExtra("violationObjectId", intArrayOf(502)) to "008800")
        // Each set of extras reopens the shell, which should start ReportActivity with the
        // expected screenId and a fragment added under the screenTag it was given.
        for ((extras, screen) in routes) {
            host.open(Intent(host.app, BottomNavigationActivity::class.java).putExtras(extras))
            val report = host.next() as AppCompatActivity
            assertEquals(screen, report.intent.getStringExtra("screenId"))
            assertTrue(report.supportFragmentManager.findFragmentByTag(report.intent.getStringExtra("screenTag")) != null)
        }
        // The announcement extra leads to AnnouncementsActivity instead of ReportActivity.
        host.open(Intent(host.app, BottomNavigationActivity::class.java).putExtra("isAnnouncementFromNotification", true))
        assertTrue(host.next() is AnnouncementsActivity)
    }

    @Test
    fun theSupportTicketPortalAndThePrivacyPolicyLoadTheirPages() {
        // For this user the support row leads to the ticket portal, whose page address is the
        // first configured server URL followed by "portal/home".
        logIn("reseller", "reseller123")
        val shell = host.next() as AppCompatActivity
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.settingDrawerFragment
        host.waitFor(1) { false }
        tap(shell.findViewById(R.id.tvUserName)!!)
        shell.findViewById<View>(R.id.view_support)!!.performClick()
        host.waitFor(1) { false }
        assertEquals(R.id.supportTicketFragment, destination(shell))
        assertEquals(BuildConfig.SERVER_URL_ARRAY[0] + "portal/home", shadowOf(shell.findViewById<android.webkit.WebView>(R.id.webView)!!).lastLoadedUrl)
        // Screen 9999 shows the privacy policy whose address the log-in brought.
        val policy = host.open(Intent(host.app, ReportActivity::class.java).putExtra("screenId", "9999").putExtra("screenTag", "privacyPolicyTag"))
        // The web view may not exist until the fragment is added, so the lambda gives null until
        // then and the poll keeps going.
        val page = { policy.findViewById<android.webkit.WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(host.waitFor { page() == "https://www.fleet.example/privacy" })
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
    private fun logIn(user: String, password: String, remember: Boolean = false): Activity {
        // Server settings are saved only when none exist, so a key left by the launcher, server
        // connect or an earlier log-in is kept.
        if (!session.hasActivationKey()) session.saveServerConfig("jalsavo", "jalsavo", "127.0.0.1", "480011223344", session.baseUrl)
        // The token is set again before every try, as serve() did after its logout.
        session.updateFcmToken("robolectric")
        val login = host.open(Intent(host.app, LoginActivity::class.java))
        login.findViewById<EditText>(R.id.ed_user_name)!!.setText(user)
        login.findViewById<EditText>(R.id.ed_password)!!.setText(password)
        login.findViewById<android.widget.CheckBox>(R.id.ch_remember_me)!!.isChecked = remember
        login.findViewById<View>(R.id.btn_login_connect)!!.performClick()
        return login
    }

    /**
     * Returns the activity next() builds after admin's log-in, cast to AppCompatActivity for its
     * fragment manager.
     */
    private fun shell(): AppCompatActivity {
        logIn("admin", "admin123")
        return host.next() as AppCompatActivity
    }

    /**
     * Moves to the settings tab and touches the user name, leaving the shell on the profile.
     */
    private fun profile(): AppCompatActivity {
        val shell = shell()
        shell.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.settingDrawerFragment
        host.waitFor(1) { false }
        tap(shell.findViewById(R.id.tvUserName)!!)
        return shell
    }

    /**
     * The nav host's controller, whose destination ids match the navigation graph's ids used in
     * the assertions.
     */
    private fun navController(shell: AppCompatActivity) = (shell.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).navController

    private fun destination(shell: AppCompatActivity) = navController(shell).currentDestination!!.id

    /** A list of the shell's current tab. */
    private fun rows(shell: AppCompatActivity, id: Int): RecyclerView {
        host.waitFor(1) { false }
        val navHost = shell.supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment
        // primaryNavigationFragment is the fragment the nav host currently shows; requireView
        // throws if it has no view yet.
        return navHost.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)
    }

    /**
     * Taps every row of a drawer: each opens ReportActivity with its screen (Recharge hands on to the
     * payment screens). Gives the screen ids opened.
     */
    private fun openEveryRow(rows: RecyclerView): List<String> {
        // Opens every row's intent in turn; the assertion message is the row's screenId.
        return (0 until rows.adapter!!.itemCount).map { i ->
            val intent = tapRow(rows, i)
            val screen = host.open(intent) as AppCompatActivity
            val opened = screen.supportFragmentManager.findFragmentByTag(intent.getStringExtra("screenTag")) != null
            // A row passes when its fragment was added under screenTag, or when the opened screen
            // went on to start PaymentActivity.
            assertTrue(intent.getStringExtra("screenId"), opened || shadowOf(host.app).nextStartedActivity?.component?.className == PaymentActivity::class.java.name)
            intent.getStringExtra("screenId")!!
        }
    }

    /** Taps the drawer's row of a screen id and opens the screen it starts. */
    private fun openRow(rows: RecyclerView, screenId: String): AppCompatActivity {
        // Rows are tried in adapter order and the first whose intent has the wanted screenId is
        // opened; an AssertionError reports when none has it.
        for (i in 0 until rows.adapter!!.itemCount) {
            val intent = tapRow(rows, i)
            if (intent.getStringExtra("screenId") == screenId) return host.open(intent) as AppCompatActivity
        }
        throw AssertionError("No row opens $screenId")
    }

    /** Scrolls a drawer to row [i], touches the middle of its title, and gives the intent that starts. */
    private fun tapRow(rows: RecyclerView, i: Int): Intent {
        // Scrolling only requests the position; the holder is bound once the looper runs, so it is
        // polled for before the tap.
        rows.scrollToPosition(i)
        host.waitFor { rows.findViewHolderForAdapterPosition(i) != null }
        tap(rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.tv_title))
        val intent = shadowOf(host.app).nextStartedActivity
        // Every row is expected to start ReportActivity; the message names the row index when one
        // does not.
        assertEquals("row $i", ReportActivity::class.java.name, intent?.component?.className)
        return intent!!
    }
}
