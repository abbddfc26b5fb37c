/*
 * Holds one fuel reading decoded by Gson, with each property bound to its JSON key through
 * SerializedName; only event and eventValue are nullable, and both default to null.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

/**
 * Militime holds a numeric time as a Long, while datetime and userdatetime stay unparsed strings.
 */
data class FuelData(
    @SerializedName("algorithm")
    val algorithm: String,
    @SerializedName("datetime")
    val datetime: String,
    @SerializedName("event")
    val event: String?=null,
    @SerializedName("event_value")
    val eventValue: String?=null,
    @SerializedName("ignition")
    val ignition: String,
    @SerializedName("index")
    val index: Int,
    @SerializedName("maxspeed")
    val maxspeed: Int,
    @SerializedName("militime")
    val militime: Long,
    @SerializedName("rawdata")
    val rawdata: String,
    @SerializedName("speed")
    val speed: Double,
    @SerializedName("unit")
    val unit: String,
    @SerializedName("userdatetime")
    val userdatetime: String
)
