package welratec.jalsavo.extra

import vehicle.document.DocumentAttachment
import app.expiry.data.ObjectExpiryItem
import java.util.Hashtable
import welratec.jalsavo.models.Table
import welratec.jalsavo.models.TripWisePlaybackItem
import welratec.jalsavo.models.WidgetRightsItem

class AppStore {

    enum class DeviceType(val code: String) {
        DASHCAM("dashcam"),
        MDVR("mdvr")
    }

    /**
     * Process-wide mutable state, unsynchronized and shared by every caller. It is lost when the
     * process restarts.
     */
    companion object {
        var table: Table? = null
        var lastIndex = 0
        var pageCount = 0
        var hasData = false
        /**
         * VTSApplication sets this to 47 in its reduced drawer branch.
         */
        var appVersion = 46
        var privacyPolicyUrl = "http://fleet-portal.example/privacy_policy.html"
        var selectedId = -1
        var itemsById = HashMap<Int, ObjectExpiryItem>()
        var items = ArrayList<DocumentAttachment>()
        var tripPaths = ArrayList<TripWisePlaybackItem.Trip.Path>()
        /** The speed limit that the trip paths are coloured by (0: one colour). */
        var speedLimit = 0
        var canRefresh = true
        /**
         * The reference is fixed, but its contents can still change.
         */
        val widgetDateFilters = Hashtable<Int, WidgetRightsItem.WidgetDateFilter>()
        var userRole = "admin"
        /** True when share location is opened for any vehicle (live map), false for one vehicle. */
        var openShareLocation = false

    }
}
