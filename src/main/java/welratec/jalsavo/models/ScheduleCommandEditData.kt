package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * A scheduled command opened for editing: the target, the command and its message, when it runs
 * (by schedule type: a date, an hour, a time, a week day or a month day) and its conditions.
 */
class ScheduleCommandEditData {
    @SerializedName("company_id")
    var companyId = 0

    @SerializedName("device_id")
    var deviceId = 0

    @SerializedName("vehicle_id")
    var vehicleId = ""

    /** "sms" or "gprs". */
    @SerializedName("type")
    var type = ""

    @SerializedName("command_id")
    var commandId = 0

    @SerializedName("message")
    var message = ""

    @SerializedName("schedule_for")
    var scheduleFor = 0

    @SerializedName("validity")
    var validity = ""

    @SerializedName("execution_date_millis")
    var executionDateMillis = 0L

    @SerializedName("execution_date")
    var executionDate = ""

    @SerializedName("execution_hour")
    var executionHour = ""

    @SerializedName("execution_time")
    var executionTime = ""

    @SerializedName("execution_week")
    var executionWeek = ""

    @SerializedName("execution_day")
    var executionDay = ""

    @SerializedName("condition_info")
    var conditionInfo = ArrayList<AddConditionItem>()
}
