package startup

import android.app.Application
import com.google.firebase.FirebaseApp

/** Process start-up work that must run before the application's onCreate: Firebase. */
object AppInitializer {

    fun init(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
