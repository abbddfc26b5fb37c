package welratec.jalsavo.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vehicle's playback over a period: its trips (with path, alerts and idles), inactive spells,
 * stoppages and toll crossings.
 */
class TripWisePlaybackItem : Serializable {
    @SerializedName("trip")
    var trip = ArrayList<Trip>()

    @SerializedName("inactive")
    var inactive = ArrayList<Inactive>()

    @SerializedName("stoppage")
    var stoppage = ArrayList<Stoppage>()

    @SerializedName("toll_info")
    var tollInfo = ArrayList<TollInfo>()

    class Trip : Serializable {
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

        @SerializedName("no_of_alert")
        var noOfAlert = 0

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

            @SerializedName("speed")
            var speed = "0"

            @SerializedName("time")
            var time = 0L

            fun position() = LatLng(lat, lon)
        }

        class Alert : Serializable {
            @SerializedName("alert_date")
            var alertDate = 0L
        }

        class Idle : Serializable {
            @SerializedName("start_date_time")
            var startDateTime = 0L
        }
    }

    class Inactive : Serializable {
        @SerializedName("inactive_date_time")
        var inactiveDateTime = 0L
    }

    class Stoppage : Serializable {
        @SerializedName("arrival_millis")
        var arrivalMillis = 0L
    }

    class TollInfo : Serializable {
        @SerializedName("arrival_millis")
        var arrivalMillis = 0L
    }
}
