package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The live job of a vehicle shown in its tooltip's job tab: its name and its checkpoints, all,
 * visited and still to come.
 */
class JobDetailBean {
    @SerializedName("job_name")
    var jobName = ""

    @SerializedName("total_checkpoint")
    var totalCheckpoint = 0

    @SerializedName("visited_checkpoint")
    var visitedCheckpoint = 0

    @SerializedName("upcoming_checkpoint")
    var upcomingCheckpoint = 0
}
