package welratec.jalsavo.fragment.dashboard

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.api.ApiClient
import app.api.ApiService
import com.google.android.play.core.splitcompat.SplitCompat
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPreferences
import server.StandInServer
import startup.AppInitializer
import welratec.jalsavo.extra.MapProvider

/**
 * The dashboard tests' backend: the stand-in on a free loopback port, the app's session pointed
 * at it for a user (the admin, 101, unless named), and the app's own ApiService for it.
 */
class DashboardStandIn(userId: Int = 101) : AutoCloseable {
    val server: HttpServer = StandInServer.start(0)
    val baseUrl: String = StandInServer.baseUrl(server)
    val api: ApiService

    init {
        ApiClient.reset()
        // What the application does at start-up (VTSApplication).
        val app = RuntimeEnvironment.getApplication().also { SplitCompat.install(it); AppInitializer.init(it) }
        AppPreferences.getInstance(app).apply {
            baseUrl = this@DashboardStandIn.baseUrl
            saveLoginSession(userId, "admin", "admin123", "", "dd-MM-yyyy", 3, false, "", "", "", "", 0, false)
        }
        api = ApiClient.getService(baseUrl, userId, 46).create(ApiService::class.java)
        // No Play services here: the OpenStreetMap engine, as a log-in that names it selects (the
        // application reads it from its own preferences).
        AppPreferences(app).selectedMapProvider = MapProvider.MAP_PROVIDER_OSM
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** Runs the main looper until [done] holds: the app's calls answer on other threads. */
    fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    companion object {
        /** The session singleton is bound to the application it first saw: a test's own application gets its own. */
        fun freshSession() {
            AppPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    override fun close() {
        server.stop(0)
        ApiClient.reset()
    }
}
