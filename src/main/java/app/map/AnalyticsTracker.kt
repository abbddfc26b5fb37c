/*
 * Sends usage events to Firebase Analytics. track, trackEvent and trackFeature pass straight to
 * logEvent, which sends the event name with one optional string under the "value" key. trackScreen
 * logs Firebase's standard screen-view event with the screen name instead. Each call gets the
 * Firebase instance from the given context, and the object keeps no state.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Usage events for Firebase Analytics: an event name with one value. */
object AnalyticsTracker {

    fun logEvent(context: Context, name: String, value: String?) {
        // The bundle holds a "value" entry even when value is null.
        FirebaseAnalytics.getInstance(context).logEvent(name, Bundle().apply { putString("value", value) })
    }

    fun track(context: Context, name: String, value: String?) = logEvent(context, name, value)
    fun trackEvent(context: Context, name: String, value: String?) = logEvent(context, name, value)
    fun trackFeature(context: Context, name: String, value: String?) = logEvent(context, name, value)

    fun trackScreen(activity: Activity, screenName: String) {
        FirebaseAnalytics.getInstance(activity).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply { putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName) }
        )
    }
}
