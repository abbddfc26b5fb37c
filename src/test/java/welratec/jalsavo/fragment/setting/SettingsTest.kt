/*
 * Opens single settings screens in a bare host activity, under a plain Application, against a
 * DashboardStandIn server for the admin, and checks what each one saves locally and what a fresh
 * log-in at the server returns. The server, the init block and the host are set up in declaration
 * order, so the database and the VTSApplication instance exist before the host is built. Tests
 * that change the selected project or map engine put them back at their end.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPreferences
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.roomdatabase.AppDatabase

/**
 * The profile's settings screens, each hosted as the shell hosts it (the shell is not yet in the
 * build), against the backend stand-in for the user admin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsTest {

    /** Hosts one settings screen, as the shell's navigation host does. */
    class Host : BaseActivity<ViewBinding>({ inflater -> ViewBinding { FrameLayout(inflater.context).apply { id = R.id.container } } }) {
        // The theme is set before super.onCreate so the host's views inflate with the app's theme.
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Declared before the init block and the host, so the server and the session exist before
     * either runs.
     */
    private val standIn = DashboardStandIn()

    init {
        // VTSApplication cannot start under Robolectric yet (its attachBaseContext initializes
        // Firebase before the application has a context): the view models reach the session and
        // the database, which are opened here first, through an application object of its class.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        VTSApplication.instance = VTSApplication()
    }

    /**
     * Built only after the init block above, since property initializers and init blocks run in
     * order.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    /**
     * A getter, so each read fetches the session for the host anew.
     */
    private val prefs get() = AppPreferences.getInstance(host)

    @After
    fun stop() = standIn.close()

    private fun <F : Fragment> open(fragment: F): F {
        // Added synchronously to the host's container, so the fragment's binding is ready when it
        // is returned.
        host.supportFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
        return fragment
    }

    @Test
    fun theChosenStartupScreenIsSavedHereAndAtTheServer() {
        // A preset startup value under which the dashboard option shows checked.
        prefs.startUpPosition = "2323"
        val screen = open(StartUpScreenSelectionFragment())
        assertTrue(screen.binding.rbDashboard.isChecked)

        screen.binding.rbLiveTracking.performClick()
        // Clicking live tracking saves a new value locally; the log-in below reads the server's
        // copy back as a number.
        standIn.waitFor { prefs.startUpPosition == "2032" }
        assertEquals("2032", prefs.startUpPosition)

        val login = runBlocking {
            standIn.api.doLogin("admin", "admin123", "", "", true, 46, "1.0.3", "com.welratec.manager", "android", "Login", "0", "Detail", "", 0)
        }
        assertEquals(2032, login.getData()!![0].selectedScreen)
    }

    @Test
    fun supportShowsTheContactThatTheLogInSaved() {
        // What the log-in saves of the support contact.
        prefs.saveLoginSession(101, "admin", "admin123", "", "24", 3, true, "Fleet Support", "support@fleet.example", "+31 10 555 0100", "", 0, false)
        // The screen reads the contact from the session; with an email and no website given, only
        // the email row shows.
        val support = open(SupportFragment())
        assertEquals("Fleet Support", support.binding.tvName.text.toString())
        assertEquals("+31 10 555 0100", support.binding.tvPhoneValue.text.toString())
        assertTrue(support.binding.layEmail.isShown)
        assertTrue(!support.binding.layWebsite.isShown)
    }

    @Test
    fun aboutUsShowsTheResellersContact() {
        val sheet = AboutUsBottomSheetDialog()
        sheet.show(host.supportFragmentManager, "about")
        // The sheet fills its email asynchronously, so the test waits for non-empty text.
        standIn.waitFor { sheet.view?.findViewById<android.widget.TextView>(R.id.tvEmail)?.text?.isNotEmpty() == true }
        assertEquals("info@northline.example", sheet.view!!.findViewById<android.widget.TextView>(R.id.tvEmail).text.toString())
    }

    @Test
    fun aMapEngineChosenIsKeptHereAndAtTheServer() {
        // The log-in's map list is saved in the session and the map helper re-initialised before
        // the screen reads them.
        val maps = login().maps
        prefs.mapProviderData = com.google.gson.Gson().toJson(maps)
        VTSApplication.instance.initHelper(host)
        val screen = open(MapSettingFragment())
        val rows = screen.binding.rvMapTypes
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // Two engines from the server, Google first.
        assertEquals(2, rows.adapter!!.itemCount)
        val google = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.RadioButton>(R.id.rbMapProvider)
        assertEquals("GOOGLE", google.text.toString())

        google.performClick()
        // Clicking Google should mark it as default at the server (map id 1) and select it
        // locally.
        standIn.waitFor { defaultMap() == 1 }
        assertEquals(welratec.jalsavo.extra.MapProvider.MAP_PROVIDER_GOOGLE, prefs.selectedMapProvider)
        assertEquals(1, defaultMap())
        // Restores the OSM engine that DashboardStandIn selects.
        prefs.selectedMapProvider = welratec.jalsavo.extra.MapProvider.MAP_PROVIDER_OSM
    }

    @Test
    fun theApplicationsOfTheLogInAreListedAndTheChosenOneIsSentToTheServer() {
        // The log-in's projects, with project 46 selected, are what the screen lists.
        prefs.projects = com.google.gson.Gson().toJson(login().projects)
        prefs.selectedProjectId = 46
        val screen = open(ApplicationSelectionFragment())
        val rows = screen.binding.recyclerView
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // Rows exist only after the measure and lay-out above; each call looks up the holder
        // fresh.
        val row = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView }
        assertEquals("Fleet Standard", row(1).findViewById<android.widget.RadioButton>(R.id.rbProjectName).text.toString())
        assertTrue(row(0).findViewById<android.widget.RadioButton>(R.id.rbProjectName).isChecked)

        // The device id and push token that a device and Play services would give, for the log-in that the choice starts.
        android.provider.Settings.Secure.putString(host.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "robolectric-device")
        // Set before the click, since choosing a project starts a log-in.
        prefs.updateFcmToken("robolectric")
        row(1).findViewById<android.view.View>(R.id.llProjectItem).performClick()
        // The choice saves project 49.
        standIn.waitFor { prefs.selectedProjectId == 49 }
        assertEquals(49, prefs.selectedProjectId)
        // The log-in that the choice starts keeps it.
        standIn.waitFor { androidx.lifecycle.ViewModelProvider(screen)[viewmodel.LoginViewModel::class.java].loginResult.value is api.DataState.Success }
        assertEquals(49, prefs.selectedProjectId)
        // Restores project 46.
        prefs.selectedProjectId = 46
    }

    /**
     * Parses the log-in's map JSON, takes the first entry marked as default and returns its id.
     */
    private fun defaultMap() =
        com.google.gson.Gson().fromJson(login().maps, Array<welratec.jalsavo.models.MapTypeBean>::class.java).first { it.isDefaultMap }.mapId

    /**
     * A fresh admin log-in for project 46, returning the first data entry.
     */
    private fun login() = runBlocking {
        standIn.api.doLogin("admin", "admin123", "", "", true, 46, "1.0.3", "com.welratec.manager", "android", "Login", "0", "Detail", "", 0)
    }.getData()!![0]
}
