package tracking

import android.app.Activity
import app.map.AnalyticsTracker

/** Records that the given screen was opened, as a screen view in the app's analytics. */
class BaseTracker(activity: Activity) {
    init {
        AnalyticsTracker.trackScreen(activity, activity.javaClass.simpleName)
    }
}
