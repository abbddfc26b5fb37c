package startup

import android.app.Application
import android.content.Context
import com.google.firebase.FirebaseApp

/** Process start-up work that must run before the application's onCreate: Firebase. */
object AppInitializer {

    /**
     * Runs from attachBaseContext, before the process has made the application its own
     * application context (still null there, and Firebase's components need one): Firebase gets an
     * application of its own on the same base context.
     */
    fun init(application: Application) {
        FirebaseApp.initializeApp(object : Application() {
            init {
                attachBaseContext(application.baseContext)
            }

            override fun getApplicationContext(): Context = this
        })
    }
}
