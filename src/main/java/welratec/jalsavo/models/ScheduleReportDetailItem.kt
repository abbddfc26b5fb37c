package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A scheduled report: which report for which objects, when it is generated and over which range,
 * and how it is delivered (e-mail or FTP) in which format.
 */
class ScheduleReportDetailItem : Serializable {
    @SerializedName("schedule_id")
    var scheduleId = ""

    @SerializedName("personal_report_id")
    var personalReportId = ""

    @SerializedName("report_name")
    var reportName = ""

    @SerializedName("report_type")
    var reportType = 0

    @SerializedName("schedule_type")
    var scheduleType = 0

    @SerializedName("relative_type")
    var relativeType = 0

    @SerializedName("week_month_status")
    var weekMonthStatus = 0

    @SerializedName("generation_time")
    var generationTime = ""

    @SerializedName("repeat_time")
    var repeatTime = ""

    @SerializedName("company")
    var company = ""

    @SerializedName("branch")
    var branch = ""

    @SerializedName("vehicle")
    var vehicle = ""

    /** "XLS" or "PDF". */
    @SerializedName("format")
    var format = ""

    /** "EMAIL" or "FTP". */
    @SerializedName("action_type")
    var actionType = ""

    @SerializedName("email")
    var email = ""

    @SerializedName("subject")
    var subject = ""

    @SerializedName("message")
    var message = ""

    @SerializedName("host_address")
    var hostAddress = ""

    @SerializedName("port")
    var port = 0

    @SerializedName("user_name")
    var userName = ""

    @SerializedName("password")
    var password = ""
}
