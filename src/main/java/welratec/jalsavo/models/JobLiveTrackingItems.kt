/*
 * Holds live job-tracking figures decoded by Gson: five counts kept as strings, plus the list of
 * tracked jobs. The two getJobCountByStatus overloads read those counts, one by a status name and
 * one as an array in a fixed order.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import welratec.jalsavo.extra.JobStatus
import java.util.ArrayList

class JobLiveTrackingItems {

    @Expose
    @SerializedName("total")
    var total: String = ""

    @Expose
    @SerializedName("upcoming")
    var upcoming: String = ""

    @Expose
    @SerializedName("in_progress")
    var inProgress: String = ""

    @Expose
    @SerializedName("failed")
    var failed: String = ""

    @Expose
    @SerializedName("completed")
    var completed: String = ""

    @Expose
    @SerializedName("job_list")
    var jobList: ArrayList<JobTrackingModel> = ArrayList()

    /**
     * Compares status with the toString of each JobStatus constant; an unrecognised name falls to
     * the else branch and returns total.
     */
    fun getJobCountByStatus(status: String): String {
        return when (status) {
            JobStatus.UPCOMING.toString() -> {
                upcoming
            }

            JobStatus.TOTAL.toString() -> {
                total
            }

            JobStatus.IN_PROGRESS.toString() -> {
                inProgress
            }

            JobStatus.COMPLETED.toString() -> {
                completed
            }

            JobStatus.FAILED.toString() -> {
                failed
            }

            else -> {
                total
            }
        }
    }

    /**
     * Index 0 is total, then completed, failed, in progress and upcoming.
     */
    fun getJobCountByStatus(): Array<String?> {
        return arrayOf(total, completed, failed, inProgress, upcoming)
    }

}
