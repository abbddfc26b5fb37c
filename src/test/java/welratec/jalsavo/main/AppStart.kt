package welratec.jalsavo.main

import android.app.Activity
import android.widget.EditText
import com.welratec.manager.BuildConfig
import com.welratec.manager.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import java.net.URI

/**
 * The README's start command: the backend stand-in on the port of the app's default server URL,
 * the app launched from its launcher under Robolectric, logged in with the name and password
 * given, and each screen it reaches printed with its visible text.
 *
 *     mvn -B -o test -Dtest=AppStart -Dstart.user=admin -Dstart.password=admin123
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class AppStart {

    @Test
    fun start() {
        val server = StandInServer.start(URI(BuildConfig.SERVER_URL_ARRAY[0]).port)
        try {
            val host = StartHost()
            // The push token that Play services would hand the app (there are none under Robolectric).
            prefs.AppPreferences.getInstance(host.app).updateFcmToken("robolectric")
            var screen: Activity? = host.launch()
            while (screen != null) {
                host.waitFor(3) { false }
                println("== " + screen.javaClass.simpleName + " ==")
                host.visibleText(screen).forEach { println("   $it") }
                if (screen.findViewById<EditText>(R.id.ed_password) != null) {
                    screen.findViewById<EditText>(R.id.ed_user_name).setText(System.getProperty("start.user", "admin"))
                    screen.findViewById<EditText>(R.id.ed_password).setText(System.getProperty("start.password", "admin123"))
                    screen.findViewById<android.view.View>(R.id.btn_login_connect).performClick()
                }
                screen = host.next()
            }
        } finally {
            server.stop(0)
        }
    }
}
