/*
 * Carries a vehicle's playback for a period as Gson-parsed lists of trips, inactive spells,
 * stoppages and toll crossings, each held in a Serializable value class. Every class here with lat
 * and lon exposes position(), which turns them into a Maps LatLng. No class computes or checks any
 * value. Times come in two forms side by side: epoch milliseconds in Long fields such as
 * startMillis, and display text in String fields. Nothing here keeps the two forms consistent.
 */
package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle's playback over a period: its trips (with path, alerts and idles), inactive spells,
 * stoppages and toll crossings.
 */
class TripWisePlaybackItem : Serializable {
    /**
     * All four lists default to empty, so a missing key leaves an empty list. An explicit JSON
     * null still sets the field to null, since Gson writes null into object fields.
     */
    @SerializedName("trip")
    var trip = ArrayList<Trip>()

    @SerializedName("inactive")
    var inactive = ArrayList<Inactive>()

    @SerializedName("stoppage")
    var stoppage = ArrayList<Stoppage>()

    @SerializedName("toll_info")
    var tollInfo = ArrayList<TollInfo>()

    class Trip : Serializable {
        @SerializedName("start_millis")
        var startMillis = 0L

        @SerializedName("start_time")
        var startTime = ""

        @SerializedName("end_time")
        var endTime = ""

        @SerializedName("start_location")
        var startLocation = ""

        @SerializedName("end_location")
        var endLocation = ""

        @SerializedName("total_duration")
        var totalDuration = ""

        @SerializedName("total_distance")
        var totalDistance = ""

        @SerializedName("avg_speed")
        var avgSpeed = ""

        // A count sent separately from the alert list; nothing here keeps it equal to alert.size.
        @SerializedName("no_of_alert")
        var noOfAlert = 0

        // Plain text here, not a list of drivers.
        @SerializedName("driver_info")
        var driverInfo = ""

        @SerializedName("path")
        var path = ArrayList<Path>()

        @SerializedName("alert")
        var alert = ArrayList<Alert>()

        @SerializedName("idle")
        var idle = ArrayList<Idle>()

        /** A position of the trip, at time (milliseconds), with its speed. */
        class Path : Serializable {
            @SerializedName("lat")
            var lat = 0.0

            @SerializedName("lon")
            var lon = 0.0

            // Arrives as text and defaults to "0" rather than empty text, so a missing speed still
            // reads as zero.
            @SerializedName("speed")
            var speed = "0"

            @SerializedName("time")
            var time = 0L

            // Builds a new LatLng on each call, which clamps latitude to -90..90 and wraps
            // longitude into -180..180. For example, lon 190 becomes -170. Missing coordinates
            // give 0.0, 0.0.
            fun position() = LatLng(lat, lon)
        }

        class Alert : Serializable {
            @SerializedName("alert_date")
            var alertDate = 0L

            @SerializedName("alert_name")
            var alertName = ""

            @SerializedName("lat")
            var lat = 0.0

            @SerializedName("lon")
            var lon = 0.0

            fun position() = LatLng(lat, lon)
        }

        /** The vehicle standing with its ignition on, from startDateTime to endDateTime. */
        class Idle : Serializable {
            @SerializedName("start_date_time")
            var startDateTime = 0L

            @SerializedName("end_date_time")
            var endDateTime = 0L

            @SerializedName("start_time")
            var startTime = ""

            @SerializedName("end_time")
            var endTime = ""

            @SerializedName("duration")
            var duration = ""

            @SerializedName("location")
            var location = ""

            @SerializedName("total_alerts")
            var totalAlerts = 0

            @SerializedName("driver_info")
            var driverInfo = ""

            @SerializedName("lat")
            var lat = 0.0

            @SerializedName("lon")
            var lon = 0.0

            fun position() = LatLng(lat, lon)
        }
    }

    /**
     * Only a start moment and a duration text are sent; there is no end time.
     */
    class Inactive : Serializable {
        @SerializedName("inactive_date_time")
        var inactiveDateTime = 0L

        @SerializedName("duration")
        var duration = ""

        @SerializedName("location")
        var location = ""

        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lon")
        var lon = 0.0

        fun position() = LatLng(lat, lon)
    }

    /** A stop from arrivalMillis to departureMillis; halt is its length as hours and minutes. */
    class Stoppage : Serializable {
        @SerializedName("arrival_millis")
        var arrivalMillis = 0L

        @SerializedName("departure_millis")
        var departureMillis = 0L

        @SerializedName("arrival_time")
        var arrivalTime = ""

        @SerializedName("departure_time")
        var departureTime = ""

        @SerializedName("halt")
        var halt = ""

        @SerializedName("location")
        var location = ""

        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lon")
        var lon = 0.0

        fun position() = LatLng(lat, lon)
    }

    /**
     * amount is kept as the received text and is not summed or parsed here.
     */
    class TollInfo : Serializable {
        @SerializedName("arrival_millis")
        var arrivalMillis = 0L

        @SerializedName("toll_name")
        var tollName = ""

        @SerializedName("amount")
        var amount = ""

        @SerializedName("lat")
        var lat = 0.0

        @SerializedName("lon")
        var lon = 0.0

        fun position() = LatLng(lat, lon)
    }
}
