package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * The choices of the schedule command form: schedule types, hours, week days and conditions.
 */
class ScheduleCommandRawData {
    @SerializedName("schedule_for")
    var scheduleFor = ArrayList<Option>()

    @SerializedName("hours")
    var hours = ArrayList<Option>()

    @SerializedName("day_of_week")
    var dayOfWeek = ArrayList<Option>()

    @SerializedName("condition_for")
    var conditionFor = ArrayList<Option>()

    class Option {
        @SerializedName("value")
        var value = ""

        @SerializedName("name")
        var name = ""
    }
}
