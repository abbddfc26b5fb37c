/*
 * Holds the details of one job as Gson-annotated Serializable classes: a JobDetail summary, a list
 * of Checkpoint entries and a list of Path coordinates. Each field is filled from the JSON key
 * named in its SerializedName annotation. The field initializers supply the values that stay in
 * place when a key is absent from the JSON.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class JobDetailItem : Serializable {

    @SerializedName("job_detail")
    var jobDetail: JobDetail? = null

    @SerializedName("checkpoints")
    var checkpoints: ArrayList<Checkpoint> = arrayListOf()

    /**
     * Ordered coordinate points along the job, each Path taking its longitude from the key lng.
     */
    @SerializedName("path")
    var path: ArrayList<Path> = arrayListOf()

    class JobDetail : Serializable {
        // An Int count read from the singular key checkpoint, kept apart from the outer
        // checkpoints list of Checkpoint objects.
        @SerializedName("checkpoint")
        var checkpoints = 0

        @SerializedName("end_time")
        var endTime: Long = 0

        @SerializedName("missed")
        var missed = 0

        @SerializedName("start_time")
        var startTime: Long = 0

        @SerializedName("status")
        var status = 0

        @SerializedName("upcoming")
        var upcoming = 0

        @SerializedName("visited")
        var visited = 0

        @SerializedName("name")
        var name = ""

        @SerializedName("status_label")
        var statusLabel = ""

        @SerializedName("checkpoint_visited_percentage")
        var checkpointVisitedPercentage = ""

        @SerializedName("checkpoints_label")
        var checkpointsLabel = ""

        @SerializedName("visited_label")
        var visitedLabel = ""

        @SerializedName("upcoming_label")
        var upcomingLabel = ""

        @SerializedName("missed_label")
        var missedLabel = ""

        @SerializedName("zone_label")
        var zoneLabel = ""

        @SerializedName("zone")
        var zone = ""

        @SerializedName("ward_label")
        var wardLabel = ""

        @SerializedName("ward")
        var ward = ""
    }

    class Path : Serializable {
        @SerializedName("lat")
        val lat = 0.0

        @SerializedName("lng")
        val lng = 0.0
    }

    class Checkpoint : Serializable {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("lat")
        var lat: Double = 0.0

        /**
         * Longitude here is read from the key lon, whereas Path reads it from lng, so the two
         * classes cannot share one JSON shape for coordinates.
         */
        @SerializedName("lon")
        var lon: Double = 0.0

        @SerializedName("status")
        var status: Int = 0

        @SerializedName("location")
        var location = ""

        @SerializedName("name")
        var name = ""

        @SerializedName("status_label")
        var statusLabel = ""

        @SerializedName("vehicle_number")
        var vehicleNumber = ""
    }
}
