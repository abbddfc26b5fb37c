package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Today's time of each vehicle in each activity (running, idle, stop, inactive).
 */
class VehicleTodayActivityItem {
    @SerializedName("running")
    var running = ArrayList<ObjectDuration>()

    @SerializedName("idle")
    var idle = ArrayList<ObjectDuration>()

    @SerializedName("stop")
    var stop = ArrayList<ObjectDuration>()

    @SerializedName("inactive")
    var inactive = ArrayList<ObjectDuration>()

    /** A vehicle's duration in the activity and its share of the day, in percent. */
    class ObjectDuration {
        @SerializedName("vehicle_name")
        var vehicleName = ""

        @SerializedName("duration")
        var duration = ""

        @SerializedName("millis")
        var millis = 0L

        @SerializedName("percentage")
        var percentage = 0.0
    }
}
