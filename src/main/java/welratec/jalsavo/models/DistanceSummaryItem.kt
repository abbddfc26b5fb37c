/*
 * Gson row for one vehicle's running distance, with the distance and its unit kept as strings
 * under upper-case JSON keys.
 */
package welratec.jalsavo.models

import com.google.gson.annotations.SerializedName

class DistanceSummaryItem(
    @SerializedName(value = "VEHICLE_ID")
    var vehicleId: Int,

    @SerializedName(value = "VEHICLE_NUMBER")
    var vehicleNo: String?,

    @SerializedName(value = "VEHICLE_TYPE")
    var vehicleType: String?,

    @SerializedName(value = "RUNNINGDISTANCE")
    var distance: String?,

    @SerializedName(value = "SPEEDUNIT")
    var distanceUnit: String?
) {
    /**
     * Parses the stored text, so "12.5" gives 12.5; a null distance or non-numeric text throws
     * instead of returning a value.
     */
    fun getDistanceInDouble(): Double = distance!!.toDouble()
}
