package welratec.jalsavo.main

import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.api.ApiClient
import com.google.android.play.core.splitcompat.SplitCompat
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.AppPreferences
import server.StandInServer

/**
 * The host's part of a start under Robolectric: the device online, the launcher's activity
 * launched as the launcher does, and each activity the app starts opened in turn.
 */
class StartHost {
    val app = RuntimeEnvironment.getApplication()!!

    init {
        // A process has one application, and the session singleton is bound to it: each test's
        // application gets its own.
        DashboardStandIn.freshSession()
        SplitCompat.install(app)
        // Every device has an id; Robolectric's has none until the host gives one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /** For a test: the stand-in on a free loopback port, and a new session pointed at it. */
    fun serve(): HttpServer {
        ApiClient.reset()
        val server = StandInServer.start(0)
        AppPreferences.getInstance(app).apply {
            logout()
            baseUrl = StandInServer.baseUrl(server)
            updateFcmToken("robolectric")
        }
        return server
    }

    fun stop(server: HttpServer) {
        server.stop(0)
        ApiClient.reset()
        AppPreferences.getInstance(app).logout()
    }

    fun launch(): Activity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    @Suppress("UNCHECKED_CAST")
    fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** Runs the main looper (the app's calls answer on other threads) until [done] holds. */
    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Opens the next activity that the app starts, or gives null when it starts none in time. */
    fun next(seconds: Int = 15): Activity? {
        var intent: Intent? = null
        waitFor(seconds) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return intent?.let { open(it) }
    }

    /** The texts a user sees on the screen and on the dialog shown above it. */
    fun visibleText(activity: Activity): List<String> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        return texts(activity.window.decorView) + (dialog?.window?.decorView?.let { texts(it) } ?: emptyList())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString())
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }.filter { it.isNotBlank() }
}

/**
 * A user's touch at the middle of [view] as the screen shows it: the list or scroll view around it
 * first brings it into sight, then a press and a release at that point go to its window, which
 * hands them to whichever view lies there.
 */
fun tap(view: View) {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
