/*
 * Exercises AppPreferences on the Robolectric application. It saves and reads back a login
 * session, then logs out or resets while keeping some settings. It also covers screen rights,
 * local attachment ids, and a map provider that a new instance reads back.
 */
package prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import startup.AppInitializer
import welratec.jalsavo.extra.MapProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPreferencesTest {

    /**
     * AppInitializer.init runs on the application before AppPreferences is built from it.
     */
    private val app = RuntimeEnvironment.getApplication().also { AppInitializer.init(it) }
    private val prefs = AppPreferences(app)

    /**
     * logIn saves a session for user 7 with time zone Europe/Berlin and time format "24 hour"; the
     * other arguments are not checked.
     */
    private fun logIn() = prefs.saveLoginSession(
        7, "demo", "secret", "Europe/Berlin", "24 hour", 2, true, "Support", "s@x.example", "1", "2", 0, false
    )

    @Test
    fun aLoginSessionIsReadBackUntilLogout() {
        logIn()
        assertTrue(prefs.isLoggedIn)
        assertEquals(7, prefs.userId)
        assertEquals("Europe/Berlin", prefs.timeZone)
        assertEquals("24 hour", prefs.serverTimeFormat)
        prefs.logout()
        assertFalse(prefs.isLoggedIn)
        // After logout the time format reads "12 hour" rather than the saved "24 hour".
        assertEquals("12 hour", prefs.serverTimeFormat)
    }

    @Test
    fun resetKeepsTheServerAndUserButDropsTheSession() {
        prefs.saveServerConfig("key", "DEMO", "127.0.0.1", "fcm", "http://localhost:8089/")
        logIn()
        prefs.mapTypePosition = 3
        // The reset ends the session but keeps user 7, the base URL and the activation key.
        // mapTypePosition goes from 3 back to 1.
        prefs.resetPreservingSettings()
        assertFalse(prefs.isLoggedIn)
        assertEquals(7, prefs.userId)
        assertEquals("http://localhost:8089/", prefs.baseUrl)
        assertTrue(prefs.hasActivationKey())
        assertEquals(1, prefs.mapTypePosition)
    }

    @Test
    fun theTravelScreenBringsScreen6666() {
        prefs.setScreenRights(arrayListOf("1228"))
        // From a list holding only 1228, screenRights reads back both 1228 and 6666; being a set,
        // it has no order.
        assertEquals(setOf("1228", "6666"), prefs.screenRights)
    }

    @Test
    fun localAttachmentIdsCountDownFromMinusOne() {
        // The first call gives -1 and each later call gives one less.
        assertEquals(-1, prefs.decrementAttachmentId())
        assertEquals(-2, prefs.decrementAttachmentId())
    }

    @Test
    fun theChosenMapProviderOutlivesTheInstance() {
        prefs.selectedMapProvider = MapProvider.MAP_PROVIDER_OSM
        // A second AppPreferences on the same application reads the provider back, so the value
        // lives outside the instance.
        assertEquals(MapProvider.MAP_PROVIDER_OSM, AppPreferences(app).selectedMapProvider)
    }
}
