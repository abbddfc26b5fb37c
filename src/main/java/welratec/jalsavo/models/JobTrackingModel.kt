/*
 * Holds one tracked job as decoded by Gson: its id and name, its position as lat and lon, its
 * checkpoint counts by state and a status code.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JobTrackingModel : Serializable {

    @Expose
    @SerializedName("job_id")
    var jobId: Int = 0

    @Expose
    @SerializedName("lat")
    var lat: Double = 0.0

    @Expose
    @SerializedName("lon")
    var lon: Double = 0.0

    /**
     * The JSON key has a capital P and must match exactly.
     */
    @Expose
    @SerializedName("missed_checkPoint")
    var missedCheckpoint: Int = 0

    @Expose
    @SerializedName("total_checkpoint")
    var totalCheckpoint: Int = 0

    @Expose
    @SerializedName("upcoming_checkpoint")
    var upcomingCheckpoint: Int = 0

    @Expose
    @SerializedName("visited_checkpoint")
    var visitedCheckpoint: Int = 0

    @Expose
    @SerializedName("job_name")
    var jobName: String = ""

    /**
     * Stays -1 when the JSON carries no status.
     */
    @Expose
    @SerializedName("status")
    var status: Int = -1

}
