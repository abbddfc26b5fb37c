/*
 * Three JSON counters for acknowledging a reminder; engineHour reads the key engin_hour, and all
 * default to zero.
 */
package welratec.jalsavo.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class ReminderStatusAckItem(
    @SerializedName(value = "odometer")
    val odometer: Int = 0,

    @SerializedName(value = "engin_hour")
    val engineHour: Int = 0,

    @SerializedName(value = "days")
    val days: Int = 0
) : Serializable
